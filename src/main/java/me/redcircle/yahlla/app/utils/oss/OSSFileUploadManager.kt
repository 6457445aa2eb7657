/*
 * Builds an Alibaba Cloud OSS client whose credentials come from a server endpoint, with fixed
 * timeout, concurrency and retry limits, and wraps it with a bucket name and the application
 * context in an AliyunOssService.
 */
package me.redcircle.yahlla.app.utils.oss

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider
import com.calverex.common.instance.MainInstance

class OSSFileUploadManager {
    companion object {

        private const val OSS_ENDPOINT = "https://oss-accelerate.aliyuncs.com"

        /**
         * The getter calls getUploadObject on every read, so each access builds a new client and
         * service; JvmName keeps the getter's JVM name from clashing with that function.
         */
        val uploadObject: AliyunOssService @JvmName("uploadObject") get() = getUploadObject()

        fun getUploadObject(): AliyunOssService {
            val credentialProvider =
                OSSAuthCredentialsProvider("https://api.app.example/ali/yun/sts")
            val conf = ClientConfiguration()
            conf.connectionTimeout = 15 * 1000 // 连接超时，15秒
            conf.socketTimeout = 15 * 1000 // socket超时，15秒
            conf.maxConcurrentRequest = 5 // 最大并发请求数，5个
            conf.maxErrorRetry = 2 // 失败后最大重试次数，2次

            return AliyunOssService(
                OSSClient(
                    MainInstance.get().application,
                    OSS_ENDPOINT,
                    credentialProvider,
                    conf
                ), "example-bucket", MainInstance.get().application
            )
        }
    }
}
