/*
 * Serves as the global HTTP hook. onHttpRequestBefore rebuilds each outgoing request with client,
 * auth, device, time zone and language headers. onHttpResultResponse returns the response
 * unchanged. The token, push device token and device ID are read from helpers on every request, so
 * a changed value is used from the next call on.
 */
package me.redcircle.yahlla.app

import android.content.Context
import android.os.Build

import com.jess.arms.http.GlobalHttpHandler
import com.calverex.common.utils.InfoUtils

import java.util.Locale
import java.util.TimeZone

import me.redcircle.utils.DeviceIdUtil
import me.redcircle.yahlla.app.utils.PushHelper

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * 为所有请求添加公共请求头
 */
class GlobalHttpHandlerImpl(private val context: Context) : GlobalHttpHandler {

    override fun onHttpResultResponse(
        httpResult: String?,
        chain: Interceptor.Chain,
        response: Response
    ): Response {
        return response
    }

    override fun onHttpRequestBefore(chain: Interceptor.Chain, request: Request): Request {
        // addHeader appends Platform-Version, so any existing value with that name is kept. Each
        // header() call replaces any value already set under its name.
        return chain.request().newBuilder()
            .addHeader(
                "Platform-Version",
                "Android:1.4.7:${Build.BRAND} ${Build.MODEL}:${Build.VERSION.RELEASE}"
            )
            .header("Build-Version", "42")
            .header("Authorization", "Bearer ${InfoUtils.getToken()}")
            .header("Device-No", PushHelper.deviceToken)
            .header("Client-Zone-Id", TimeZone.getDefault().id)
            .header("Server-Accept-Lang", getLanguage())
            .header("imei", DeviceIdUtil.getDeviceId())
            .header("Origin-Platform", "YAHLLA")
            .build()
    }

    /**
     * Maps "zh" to "zh_cn" and passes other codes through, so "en" stays "en". The region is
     * ignored, so any Chinese locale sends "zh_cn".
     */
    private fun getLanguage(): String {
        var language: String
        language =  if ("zh" == Locale.getDefault().language) {
            "zh_cn"
        } else {
            Locale.getDefault().language
        }
        return language
    }
}
