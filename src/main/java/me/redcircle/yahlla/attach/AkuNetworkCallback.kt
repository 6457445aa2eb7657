/*
 * Turns Android connectivity callbacks into integer codes passed to a function the caller
 * supplies. Gaining or losing a network sends a fixed code, and a capability change sends a Wi-Fi
 * or mobile code only for a validated network.
 */
package me.redcircle.yahlla.attach

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

class AkuNetworkCallback(private val networkState: (Int) -> Unit) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        System.out.println("TAG_Debug_Network -> 网络连接了")
        networkState(NETWORK_STATE_AVAILABLE)
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        System.out.println("TAG_Debug_Network -> 网络断开了")
        networkState(NETWORK_STATE_LOST)
    }

    /**
     * This can fire repeatedly for one network, so the same code may be sent more than once.
     */
    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        if (!networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            return
        }
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            networkState(NETWORK_STATE_WIFI)
            System.out.println("TAG_Debug_Network -> wifi网络已连接")
        } else {
            networkState(NETWORK_STATE_MOBILE)
            System.out.println("TAG_Debug_Network -> 移动网络已连接")
        }
    }

    /**
     * These are the only four values the callback ever receives.
     */
    companion object {
        const val NETWORK_STATE_AVAILABLE = 2001
        const val NETWORK_STATE_LOST = 2002
        const val NETWORK_STATE_WIFI = 2003
        const val NETWORK_STATE_MOBILE = 2004
    }
}
