/*
 * Supplies this app's global setup for the arms framework. applyOptions fills the given
 * GlobalConfigModule.Builder with the base URL, the Glide image loader, the HTTP handler, the
 * error listener, and tweaks for Gson, OkHttp and RxCache. The three inject methods each append
 * one lifecycle callback object to a list passed in by the caller. The class only adds to the
 * builder and lists it receives and keeps no state of its own.
 */
package me.redcircle.yahlla.app

import android.app.Application
import android.content.Context

import androidx.fragment.app.FragmentManager

import com.jess.arms.base.delegate.AppLifecycles
import com.jess.arms.di.module.GlobalConfigModule
import com.jess.arms.http.imageloader.glide.GlideImageLoaderStrategy
import com.jess.arms.http.log.RequestInterceptor
import com.jess.arms.integration.ConfigModule

import java.util.concurrent.TimeUnit

import me.jessyan.retrofiturlmanager.RetrofitUrlManager

/**
 * 框架的全局配置
 */
class GlobalConfiguration : ConfigModule {

    override fun applyOptions(context: Context, builder: GlobalConfigModule.Builder) {
        // Level NONE turns off RequestInterceptor's logging of requests and responses.
        builder.printHttpLogLevel(RequestInterceptor.Level.NONE)
        // Relative Retrofit paths resolve against this URL unless RetrofitUrlManager swaps it at
        // runtime.
        builder.baseurl("https://api.voiceapp.example")
            .imageLoaderStrategy(GlideImageLoaderStrategy())
            .globalHttpHandler(GlobalHttpHandlerImpl(context)) //用来处理 http 响应结果
            .responseErrorListener(ResponseErrorListenerImpl()) //用来处理所有错误
            .gsonConfiguration { context, gsonBuilder -> //这里可以自己自定义配置Gson的参数
                gsonBuilder.serializeNulls().enableComplexMapKeySerialization()
            }
            .retrofitConfiguration { context, retrofitBuilder -> }
            .okhttpConfiguration { context, okhttpBuilder -> //这里可以自己自定义配置 Okhttp 的参数
                okhttpBuilder.writeTimeout(5, TimeUnit.SECONDS)
                // Connecting may take up to 10 s, but a read or write that stalls for more than 5
                // s fails the call.
                okhttpBuilder.connectTimeout(10, TimeUnit.SECONDS)
                okhttpBuilder.readTimeout(5, TimeUnit.SECONDS)
                RetrofitUrlManager.getInstance().with(okhttpBuilder) //RetrofitUrlManager 可以让 Retrofit 在运行时动态替换 BaseUrl
            } //Rxcache 的全局配置信息
            .rxCacheConfiguration { context, rxCacheBuilder ->
                rxCacheBuilder.useExpiredDataIfLoaderNotAvailable(true)
                // The lambda returns null instead of an RxCache instance, so it contributes only
                // the expired-data flag set on the builder.
                null
            }
    }

    /**
     * Appends to the list rather than replacing it, so entries added by other modules stay in
     * place.
     */
    override fun injectAppLifecycle(context: Context, lifecycles: MutableList<AppLifecycles>) {
        lifecycles.add(AppLifecyclesImpl()) //添加AppDelegate中的生命周期
    }

    override fun injectActivityLifecycle(
        context: Context,
        lifecycles: MutableList<Application.ActivityLifecycleCallbacks>
    ) {
        lifecycles.add(ActivityLifecycleCallbacksImpl()) //添加ActivityDelegate中的生命周期
    }

    override fun injectFragmentLifecycle(
        context: Context,
        lifecycles: MutableList<FragmentManager.FragmentLifecycleCallbacks>
    ) {
        lifecycles.add(FragmentLifecycleCallbacksImpl()) //添加FragmentDelegate中的生命周期
    }

}
