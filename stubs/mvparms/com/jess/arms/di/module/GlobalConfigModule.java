/* Stand-in for MVPArms (me.jessyan:arms 2.5.x, not served): GlobalConfigModule and its Builder, which the app's ConfigModule
 * fills in applyOptions (base URL, image loader, HTTP handler, error listener, Gson / Retrofit / OkHttp / RxCache
 * configuration, HTTP log level); the AppComponent builds its Gson, OkHttp client and Retrofit from it. */
package com.jess.arms.di.module;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.http.imageloader.BaseImageLoaderStrategy;
import com.jess.arms.http.log.RequestInterceptor;

import io.rx_cache2.internal.RxCache;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class GlobalConfigModule {
    public interface GsonConfiguration {
        void configGson(Context context, GsonBuilder builder);
    }

    public interface RetrofitConfiguration {
        void configRetrofit(Context context, Retrofit.Builder builder);
    }

    public interface OkhttpConfiguration {
        void configOkhttp(Context context, OkHttpClient.Builder builder);
    }

    public interface RxCacheConfiguration {
        /** Returns the RxCache to use, or null to have the default one built from the builder. */
        RxCache configRxCache(Context context, RxCache.Builder builder);
    }

    private final Builder b;

    private GlobalConfigModule(Builder builder) {
        this.b = builder;
    }

    public static Builder builder() {
        return new Builder();
    }

    public HttpUrl provideBaseUrl() {
        // MVPArms falls back to a built-in default base URL when none is set; this stub throws
        // instead.
        if (b.baseUrl == null) throw new IllegalStateException("BaseUrl can not be null: set it in ConfigModule.applyOptions");
        return b.baseUrl;
    }

    public BaseImageLoaderStrategy provideImageLoaderStrategy() {
        return b.imageLoaderStrategy;
    }

    public GlobalHttpHandler provideGlobalHttpHandler() {
        return b.globalHttpHandler;
    }

    public ResponseErrorListener provideResponseErrorListener() {
        return b.responseErrorListener;
    }

    public GsonConfiguration provideGsonConfiguration() {
        return b.gsonConfiguration;
    }

    public RetrofitConfiguration provideRetrofitConfiguration() {
        return b.retrofitConfiguration;
    }

    public OkhttpConfiguration provideOkhttpConfiguration() {
        return b.okhttpConfiguration;
    }

    public RequestInterceptor.Level providePrintHttpLogLevel() {
        return b.printHttpLogLevel;
    }

    public static final class Builder {
        private HttpUrl baseUrl;
        private BaseImageLoaderStrategy imageLoaderStrategy;
        private GlobalHttpHandler globalHttpHandler;
        private ResponseErrorListener responseErrorListener;
        private GsonConfiguration gsonConfiguration;
        private RetrofitConfiguration retrofitConfiguration;
        private OkhttpConfiguration okhttpConfiguration;
        private RxCacheConfiguration rxCacheConfiguration; // kept only: no caller obtains an RxCache service
        /**
         * MVPArms uses Level.ALL when no level is set; this stub defaults to NONE, its only level.
         */
        private RequestInterceptor.Level printHttpLogLevel = RequestInterceptor.Level.NONE;

        private Builder() {
        }

        public Builder baseurl(String baseUrl) {
            // HttpUrl.get throws IllegalArgumentException on a malformed URL, whereas MVPArms
            // parses with HttpUrl.parse, which gives null.
            this.baseUrl = HttpUrl.get(baseUrl);
            return this;
        }

        public Builder imageLoaderStrategy(BaseImageLoaderStrategy strategy) {
            this.imageLoaderStrategy = strategy;
            return this;
        }

        public Builder globalHttpHandler(GlobalHttpHandler handler) {
            this.globalHttpHandler = handler;
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener listener) {
            this.responseErrorListener = listener;
            return this;
        }

        public Builder gsonConfiguration(GsonConfiguration gsonConfiguration) {
            this.gsonConfiguration = gsonConfiguration;
            return this;
        }

        public Builder retrofitConfiguration(RetrofitConfiguration retrofitConfiguration) {
            this.retrofitConfiguration = retrofitConfiguration;
            return this;
        }

        public Builder okhttpConfiguration(OkhttpConfiguration okhttpConfiguration) {
            this.okhttpConfiguration = okhttpConfiguration;
            return this;
        }

        public Builder rxCacheConfiguration(RxCacheConfiguration rxCacheConfiguration) {
            this.rxCacheConfiguration = rxCacheConfiguration;
            return this;
        }

        public Builder printHttpLogLevel(RequestInterceptor.Level level) {
            this.printHttpLogLevel = level;
            return this;
        }

        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }
}
