package me.redcircle.yahlla.attach.vm

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.calverex.common.instance.MainConst
import com.calverex.common.utils.InfoUtils
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import kotlin.coroutines.resume

/**
 * Body of RechargeVM.consumeOrder(client): the purchases Google Play still holds are credited by the backend
 * (POST /buy/google/pay), then consumed; the new balance is announced.
 */
internal class RechargeVMConsumeOrderClosure2(
    private val client: BillingClient,
    private val vm: RechargeVM
) : suspend () -> Unit {
    override suspend fun invoke() {
        val purchases = suspendCancellableCoroutine<List<Purchase>> { continuation ->
            client.queryPurchasesAsync(BillingClient.SkuType.INAPP) { result, list ->
                continuation.resume(if (result.responseCode == BillingClient.BillingResponseCode.OK) list else emptyList())
            }
        }
        val collector = RechargeVMConsumeOrderInvokeSuspendInlinedCollectClosure2x1x1(client)
        flow {
            purchases.forEach { purchase ->
                val data = vm.apiService.buyCandy(JsonObject().apply {
                    addProperty("signature", purchase.signature)
                    addProperty("purchaseData", purchase.originalJson)
                    addProperty(
                        "product",
                        MainConst.Common.mProductInfoList.get(JSONObject(purchase.originalJson).optString("productId"))
                    )
                    addProperty("purchaseToken", purchase.purchaseToken)
                }).apiData
                emit(Pair<Number, String>(data["candyBalance"].asFloat, purchase.purchaseToken))
            }
        }.flowOn(Dispatchers.IO)
            .collect { collector.emit(it) }
        LiveEventBus.get<Any>("update_balance")
            .post(InfoUtils.userCandy.toInt())
    }
}
