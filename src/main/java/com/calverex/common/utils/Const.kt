/*
 * Holds app-wide constants (adapter view types, room anchor limit, a custom error code, transition
 * names) together with mutable network and VPN flags. app must be assigned before isOpenVPN first
 * runs, since the connectivity service is looked up from it lazily. openId builds its value anew
 * on every read.
 */
package com.calverex.common.utils

import android.app.Application
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import kotlin.random.Random
import kotlin.random.nextInt

object Const {

    const val ADAPTER_TYPE_EMPTY = 0x03EB
    const val ADAPTER_TYPE_LOADING = 0x03EC
    const val ADAPTER_TYPE_NONE = 0x03ED

    const val ROOM_MAX_ANCHOR = 6

    const val CODE_CUSTOM_ERROR = 201108786

    var networkAvailable = true

    var isVPN = false

    lateinit var app: Application

    const val IM_NEWSLETTER = "sugartime_newsletter"

    const val TRANSITION_NAME_TITLE = "anim:title"

    const val TRANSITION_NAME_IMAGE = "anim:image"

    private val connectivityManager: ConnectivityManager by lazy {
        app.getSystemService(ConnectivityManager::class.java)
    }

    /**
     * The "brand:model" string is matched against fixed devices. Any other device gets one random
     * digit appended, e.g. "1234567891007", so two reads can differ.
     */
    val openId: String get(){
        var openId = "123456789100"
        when("${Build.BRAND}:${Build.MODEL}") {
            "google:Pixel 3"-> openId = "123456789104"
            "OnePlus:ONEPLUS A5010"-> openId = "123456789105"
            "samsung:SM-G8870"-> openId = "123456789103"
            "lge:LM-V405"-> openId = "123456789101"
            "vivo"-> openId = "123456789102"
            "Redmi:M2010J19SY"-> openId = "123456789107"
            "HUAWEI:LYA-L0C"-> openId = "123456789108"
            else -> {
                openId += Random.nextInt(0..9)
            }
        }
        return openId
    }

    fun isOpenVPN(){
        val activeNetwork: Network? = connectivityManager.activeNetwork
        val caps = connectivityManager.getNetworkCapabilities(activeNetwork)
        // Null capabilities, such as when there is no active network, count as no VPN.
        val isVpnUsing = caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
        // Only refreshes the flag; callers read isVPN after calling this.
        isVPN = isVpnUsing
    }
}
