/*
 * Collects pairs of balance and purchase token; for each pair it starts an asynchronous consume
 * for the token and stores the rounded balance in InfoUtils.userCandy.
 */
package me.redcircle.yahlla.attach.vm

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.calverex.common.utils.InfoUtils
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber
import kotlin.math.roundToInt

class RechargeVMConsumeOrderInvokeSuspendInlinedCollectClosure2x1x1(private val client: BillingClient) :
    FlowCollector<Pair<Number, String>> {
    override suspend fun emit(value: Pair<Number, String>) {
        client.consumeAsync(
            ConsumeParams.newBuilder()
                .setPurchaseToken(value.second)
                .build()
        ) { result, purchaseToken ->
            Timber.tag("TAG.Pay.Google").d("consumeAsync ->${result.debugMessage} $purchaseToken")
        }
        // Set as soon as consumeAsync is requested, without waiting for its callback, which only
        // logs; 12.4 becomes "12".
        InfoUtils.userCandy = value.first.toFloat().roundToInt().toString()
    }

}
