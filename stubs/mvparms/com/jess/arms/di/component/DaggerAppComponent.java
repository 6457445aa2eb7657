/* Stand-in for MVPArms (me.jessyan:arms 2.5.x, not served): the AppComponent, written by hand in plain Java (no annotation
 * processing here): singletons made on first use from the Application and the GlobalConfigModule. The OkHttp client
 * passes every request through the GlobalHttpHandler, the configured OkHttp setup (where the app adds
 * RetrofitUrlManager) and the RequestInterceptor; Retrofit uses the base URL, Gson and RxJava 2. */
package com.jess.arms.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.http.log.RequestInterceptor;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;
import com.jess.arms.integration.cache.Cache;
import com.jess.arms.integration.cache.LruCache;

import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class DaggerAppComponent implements AppComponent {
    private final Application application;
    private final GlobalConfigModule config;
    private Gson gson;
    private OkHttpClient okHttpClient;
    private Retrofit retrofit;
    private IRepositoryManager repositoryManager;
    private RxErrorHandler rxErrorHandler;
    private ImageLoader imageLoader;
    private Cache.Factory cacheFactory;

    private DaggerAppComponent(Application application, GlobalConfigModule config) {
        this.application = application;
        this.config = config;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Application application() {
        return application;
    }

    @Override
    public AppManager appManager() {
        return AppManager.getAppManager().init(application);
    }

    @Override
    public synchronized IRepositoryManager repositoryManager() {
        if (repositoryManager == null) repositoryManager = new RepositoryManager(this::retrofit);
        return repositoryManager;
    }

    @Override
    public synchronized RxErrorHandler rxErrorHandler() {
        if (rxErrorHandler == null) rxErrorHandler = new RxErrorHandler(application, config.provideResponseErrorListener());
        return rxErrorHandler;
    }

    @Override
    public synchronized ImageLoader imageLoader() {
        if (imageLoader == null) imageLoader = new ImageLoader(config.provideImageLoaderStrategy());
        return imageLoader;
    }

    @Override
    public synchronized OkHttpClient okHttpClient() {
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS);
            final GlobalHttpHandler handler = config.provideGlobalHttpHandler();
            if (handler != null) {
                builder.addInterceptor(chain -> chain.proceed(handler.onHttpRequestBefore(chain, chain.request())));
            }
            builder.addNetworkInterceptor(new RequestInterceptor(handler, config.providePrintHttpLogLevel()));
            GlobalConfigModule.OkhttpConfiguration configuration = config.provideOkhttpConfiguration();
            if (configuration != null) configuration.configOkhttp(application, builder);
            okHttpClient = builder.build();
        }
        return okHttpClient;
    }

    @Override
    public synchronized Gson gson() {
        if (gson == null) {
            GsonBuilder builder = new GsonBuilder();
            GlobalConfigModule.GsonConfiguration configuration = config.provideGsonConfiguration();
            if (configuration != null) configuration.configGson(application, builder);
            gson = builder.create();
        }
        return gson;
    }

    @Override
    public synchronized Cache.Factory cacheFactory() {
        if (cacheFactory == null) cacheFactory = LruCache.factory();
        return cacheFactory;
    }

    private synchronized Retrofit retrofit() {
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(config.provideBaseUrl())
                    .client(okHttpClient());
            GlobalConfigModule.RetrofitConfiguration configuration = config.provideRetrofitConfiguration();
            if (configuration != null) configuration.configRetrofit(application, builder);
            retrofit = builder
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson()))
                    .build();
        }
        return retrofit;
    }

    public static final class Builder {
        private Application application;
        private GlobalConfigModule globalConfigModule;

        private Builder() {
        }

        public Builder application(Application application) {
            this.application = application;
            return this;
        }

        public Builder globalConfigModule(GlobalConfigModule globalConfigModule) {
            this.globalConfigModule = globalConfigModule;
            return this;
        }

        public AppComponent build() {
            if (application == null) throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
            if (globalConfigModule == null) throw new IllegalStateException(GlobalConfigModule.class.getCanonicalName() + " must be set");
            return new DaggerAppComponent(application, globalConfigModule);
        }
    }
}
