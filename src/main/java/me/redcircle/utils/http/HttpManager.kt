/*
 * Holds one app-wide pair of Retrofit instances. One uses a 15-second client and one a 3-second
 * probe client, and both share a single base URL. Each instance is built on first use and kept.
 * setBaseURL drops both, so the next create rebuilds them. Services created earlier keep their old
 * instance.
 */
package me.redcircle.utils.http

import com.calverex.common.utils.AppConfig

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit 客户端：APIService 们都由这里创建，请求地址是 AppConfig 里保存的 base url
 */
class HttpManager private constructor() {

    companion object {
        private const val TIMEOUT_SECONDS = 15L

        // 网络探测（MainVM.changeNetwork）用的短超时
        private const val PROBE_TIMEOUT_SECONDS = 3L

        /**
         * Synchronized lazy init creates exactly one instance, even if get() is first called from
         * several threads.
         */
        private val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            HttpManager()
        }

        fun get() = INSTANCE
    }

    private val mClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(HeaderInterceptor())
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Derived from mClient, so it keeps the header interceptor and changes only the timeouts.
     */
    private val mProbeClient: OkHttpClient by lazy {
        mClient.newBuilder()
            .connectTimeout(PROBE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(PROBE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(PROBE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Stays empty until setBaseURL is called or the first build reads it from AppConfig.
     */
    private var mBaseUrl = ""
    private var mRetrofit: Retrofit? = null
    private var mProbeRetrofit: Retrofit? = null

    @Synchronized
    fun setBaseURL(baseUrl: String) {
        // Passing the current URL again keeps the built instances.
        if (baseUrl == mBaseUrl) return
        mBaseUrl = baseUrl
        mRetrofit = null
        mProbeRetrofit = null
    }

    fun <T> create(service: Class<T>): T = retrofit().create(service)

    /**
     * Services from here fail after 3 seconds instead of 15.
     */
    fun <T> create3(service: Class<T>): T = probeRetrofit().create(service)

    @Synchronized
    private fun retrofit(): Retrofit = mRetrofit ?: build(mClient).also { mRetrofit = it }

    @Synchronized
    private fun probeRetrofit(): Retrofit = mProbeRetrofit ?: build(mProbeClient).also { mProbeRetrofit = it }

    private fun build(client: OkHttpClient): Retrofit {
        // A blank URL falls back to the saved AppConfig value. Retrofit's baseUrl throws if that
        // value is not a URL with a path ending in "/".
        if (mBaseUrl.isBlank()) mBaseUrl = AppConfig.getMBaseUrl()
        return Retrofit.Builder()
            .baseUrl(mBaseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
