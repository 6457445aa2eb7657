/*
 * Checks connectivity by fetching customer service data through the view model's
 * mChangeNetworkAPI, and sets Const.networkAvailable to true when the call returns. A socket
 * timeout sets the flag to false, logs the VPN and availability state, and posts true on
 * event_change_network, but only while Const.isVPN is set. Any other failure leaves the flag as it
 * was.
 */
package me.redcircle.yahlla.main

import com.jeremyliao.liveeventbus.LiveEventBus
import com.calverex.common.utils.Const
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber
import java.net.SocketTimeoutException

class MainVMChangeNetworkClosure1x1(private val vm: MainVM) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The fetched data is never read; reaching the next line without an exception is the
            // success signal.
            val datas = vm.mChangeNetworkAPI.getCustomerService().getAPIData()
            Const.networkAvailable = true
        } catch (e: Throwable) {
            if (e is SocketTimeoutException) {
                Const.networkAvailable = false
                Timber.tag("TAG.Debug")
                    .d("changeNetwork vpn is open #${Const.isVPN}, networkAvailable is #${Const.networkAvailable}")
                if (Const.isVPN) {
                    LiveEventBus.get<Any>("event_change_network").post(true)
                }
            }
        }
    }
}
