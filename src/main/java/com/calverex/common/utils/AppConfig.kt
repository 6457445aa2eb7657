/*
 * Stores the API host, H5 host, broadcast group number and storage bucket in an MMKV store, chosen
 * by an integer flavor. The first touch of the object seeds release values if no API domain is
 * stored. setAppFlavor persists the flavor, writes the matching value set and blanks the in-memory
 * caches. Each getter then rereads its value from the store on its next call and caches it until
 * the next setAppFlavor or clear.
 */
package com.calverex.common.utils

import com.tencent.mmkv.MMKV

object AppConfig {

    /**
     * The store opens on first use, so MMKV must already be initialized by then.
     */
    private val mClient: MMKV by lazy {
        MMKV.mmkvWithID("app_config")
    }

    // -3 means the flavor has not been read from storage yet
    private var appFlavor = -3

    private const val KEY_APP_DOMAIN = "config_base_url_api"
    private const val KEY_ALI_OSS_BUCKET = "config_ali_oss_bucket"
    private const val KEY_BASE_URL_H5 = "config_base_url_h5"
    private const val KEY_BROADCAST_NUMBER = "config_app_broadcast_number"

    private const val BASE_URL_RELEASE = "https://api.app-host.example"
    private const val BASE_H5_URL_RELEASE = "https://web.app-host.example/"
    private const val BASE_PUBLIC_GROUP_RELEASE = 9637
    private const val BASE_ALI_OSS_BUCKET_RELEASE = "example-bucket-prod"

    private const val BASE_URL_DEBUG = "http://dev.app-host.example"
    private const val BASE_H5_URL_DEBUG = "http://dev.h5.app-host.example/"
    private const val BASE_PUBLIC_GROUP_DEBUG = 9636
    private const val BASE_ALI_OSS_BUCKET_DEBUG = "example-bucket-dev"

    /**
     * Seeds only when the stored domain is empty, so values written by an earlier setAppFlavor
     * survive restarts.
     */
    init {
        val url = mClient.decodeString(KEY_APP_DOMAIN, "")
        if (url.isNullOrBlank()) {
            mClient.encode(KEY_APP_DOMAIN, getDefaultBaseUrl())
            mClient.encode(KEY_BASE_URL_H5, getDefaultH5BaseUrl())
            mClient.encode(KEY_BROADCAST_NUMBER, getDefaultBroadCaseNumber())
            mClient.encode(KEY_ALI_OSS_BUCKET, getDefaultAliOssBucket())
        }
    }

    fun setAppFlavor(value: Int){
        appFlavor = value
        // The flavor is stored under its own key so getAppFlavor can restore it in a later
        // process.
        mClient.encode("app_http_environment", appFlavor)

        // Blanking the caches is what makes the getters reread; without it they would keep
        // returning the previous hosts. Zero is the unset marker for the group number.
        mBaseUrl = ""
        baseH5Url = ""
        mBaseGameUrl = ""
        bucketName = ""
        publicGroupNumber = 0

        // For example, 1 writes the dev hosts, group 9636 and the dev bucket; -1 or any value
        // other than 0 and 1 writes the release set.
        when (appFlavor) {
            0 -> {
                mClient.encode(KEY_APP_DOMAIN, BASE_URL_RELEASE)
                mClient.encode(KEY_BASE_URL_H5, BASE_H5_URL_RELEASE)
                mClient.encode(KEY_BROADCAST_NUMBER, BASE_PUBLIC_GROUP_RELEASE)
                mClient.encode(KEY_ALI_OSS_BUCKET, BASE_ALI_OSS_BUCKET_RELEASE)
            }

            1 -> {
                mClient.encode(KEY_APP_DOMAIN, BASE_URL_DEBUG)
                mClient.encode(KEY_BASE_URL_H5, BASE_H5_URL_DEBUG)
                mClient.encode(KEY_BROADCAST_NUMBER, BASE_PUBLIC_GROUP_DEBUG)
                mClient.encode(KEY_ALI_OSS_BUCKET, BASE_ALI_OSS_BUCKET_DEBUG)
            }
            else -> {
                mClient.encode(KEY_APP_DOMAIN, getDefaultBaseUrl())
                mClient.encode(KEY_BASE_URL_H5, getDefaultH5BaseUrl())
                mClient.encode(KEY_BROADCAST_NUMBER, getDefaultBroadCaseNumber())
                mClient.encode(KEY_ALI_OSS_BUCKET, getDefaultAliOssBucket())
            }
        }
    }

    fun getAppFlavor(): Int {
        // -3 marks "not read yet"; a missing stored key yields -1.
        if (appFlavor == -3) {
            appFlavor = mClient.decodeInt("app_http_environment", -1)
        }
        return appFlavor
    }

    private var mBaseUrl = ""
    fun getMBaseUrl(): String {
        if (mBaseUrl.isBlank()) {
            // The stored value is used, and the release default is used only when the key is
            // absent.
            mBaseUrl = mClient.decodeString(KEY_APP_DOMAIN, getDefaultBaseUrl())
        }
        return mBaseUrl
    }

    private var baseH5Url = ""
    fun getMBaseH5Url(): String {
        if (baseH5Url.isBlank()) {
            baseH5Url = mClient.decodeString(KEY_BASE_URL_H5, getDefaultH5BaseUrl())+"#/"
        }
        return baseH5Url
    }

    private var mBaseGameUrl = ""
    fun getMBaseGameUrl(): String {
        if (mBaseGameUrl.isBlank()) {
            mBaseGameUrl = mClient.decodeString(KEY_BASE_URL_H5, getDefaultH5BaseUrl())+"game/"
        }
        return mBaseGameUrl
    }
    
    private var publicGroupNumber = 0
    fun getMPublicGroupNumber(): Int {
        // Because 0 means unset, a stored value of 0 would be reread on every call.
        if (publicGroupNumber == 0) {
            publicGroupNumber = mClient.decodeInt(KEY_BROADCAST_NUMBER, getDefaultBroadCaseNumber())
        }
        return publicGroupNumber
    }
    
    private var bucketName = ""
    fun getBucketName(): String {
        if (bucketName.isBlank()) {
            bucketName = mClient.decodeString(KEY_ALI_OSS_BUCKET, getDefaultAliOssBucket())
        }
        return bucketName
    }

    fun clear(environment: Int = -1) {
        // clearAll wipes every key in this store, including the flavor. setAppFlavor then rewrites
        // the flavor and a full value set, and the default -1 selects the release values.
        mClient.clearAll()
        setAppFlavor(environment)
    }

    private fun getDefaultBaseUrl(): String {
        return BASE_URL_RELEASE
    }

    private fun getDefaultBroadCaseNumber(): Int {
        return BASE_PUBLIC_GROUP_RELEASE
    }

    private fun getDefaultAliOssBucket(): String {
        return BASE_ALI_OSS_BUCKET_RELEASE
    }

    private fun getDefaultH5BaseUrl(): String {
        return BASE_H5_URL_RELEASE
    }

    // Property forms of the accessors above, as the callers use them (AppConfig.mBaseH5Url)
    val mBaseH5Url: String @JvmName("mBaseH5Url") get() = getMBaseH5Url()
    val mPublicGroupNumber: Int @JvmName("mPublicGroupNumber") get() = getMPublicGroupNumber()
}
