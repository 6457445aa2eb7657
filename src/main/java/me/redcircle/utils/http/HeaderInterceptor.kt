/*
 * Adds app, device, auth, time zone and language headers to every outgoing OkHttp request before
 * passing it down the chain. The values are read again on each call, so a changed token or
 * language applies from the next request on.
 */
package me.redcircle.utils.http

import android.os.Build

import com.calverex.common.instance.MainInstance
import com.calverex.common.utils.InfoUtils

import java.util.TimeZone

import me.redcircle.utils.DeviceIdUtil
import me.redcircle.utils.UtilsInstance

import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // addHeader appends, so any existing Platform-Version value stays next to this one; header
        // replaces earlier values, so Authorization always ends up as Bearer plus the current
        // token.
        val baseUrl = chain.request().newBuilder()
            .addHeader("Platform-Version","Android"+":" + MainInstance.get().mVersionName + ":" + Build.BRAND + " " + Build.MODEL + ":" + Build.VERSION.RELEASE)
            .header("Build-Version", MainInstance.get().mVersionCode.toString())
            .header("Authorization", "Bearer "+InfoUtils.getToken())
            .header("Device-No", UtilsInstance.get().deviceToken)

        val id = TimeZone.getDefault().getID();

        return chain.proceed(baseUrl
            .header("Client-Zone-Id", id)
            .header("Server-Accept-Lang", InfoUtils.getLanguage())
            .header("imei", DeviceIdUtil.getDeviceId())
            .header("Origin-Platform", "YAHLLA")
            .build())
    }
}
