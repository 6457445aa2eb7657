/*
 * Credits candy purchases through the backend API and broadcasts the resulting balance. buyGold
 * sends each stored transaction, then marks the matching local purchase record.
 * consumeOrder(purchase) credits a single store purchase and then publishes ConsumeParams for its
 * token. Both paths write the shared InfoUtils.userCandy string before posting it as an Int on the
 * update_balance channel.
 */
package me.redcircle.yahlla.attach.vm

import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.calverex.common.base.BaseViewModel
import com.calverex.common.database.AppRoom
import com.calverex.common.instance.MainConst
import com.calverex.common.utils.InfoUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.app.utils.PrefUtils
import me.redcircle.yahlla.attach.repository.APIService
import me.redcircle.yahlla.mvp.model.entity.Transaction
import org.json.JSONObject
import timber.log.Timber
import kotlin.math.roundToInt

class RechargeVM : BaseViewModel() {


    /**
     * Accessed through the PrefUtils delegate under key friendId, empty by default; when empty,
     * buyGold omits friendId.
     */
    internal var friendId by PrefUtils("friendId", "")


    internal val apiService: APIService by lazy {
        HttpManager.get().create(APIService::class.java)
    }

    /**
     * Posted only after consumeOrder(purchase) has stored the credited balance.
     */
    val purchaseResultLive = MutableLiveData<ConsumeParams>()

    /**
     * 购买成功 全部 成功，才会发出结果获赠数据
     */
    fun buyGold(list: List<Transaction>): Job {
        return launch({
            val dao = AppRoom.get().purchaseRecord()
            // The records are loaded once, then matched per transaction: by orderId to pick the
            // product name, and by purchaseData plus orderId to update the status.
            val products = dao.getAll()
            list.forEach {
                val apiData = apiService.buyCandy(JsonObject().apply {
                    addProperty("signature", it.receipt)
                    addProperty("purchaseData", it.transaction_)
                    // With no matching record the chained call yields null, and toString sends the
                    // text "null".
                    addProperty("product", products.firstOrNull { v -> v.orderId == it.product }?.product.toString())
                    if (friendId != "") {
                        addProperty("friendId", friendId)
                    }
                }).apiData as JsonObject
                // Cleared after the first response, so only the first request in a list carries
                // friendId.
                friendId = ""
                InfoUtils.userCandy = apiData["candyBalance"].asString
                Timber.tag("TAG_Recharge").d("余额 -> $apiData")
                products.firstOrNull { p -> p.purchaseData == it.transaction_ && p.orderId == it.product }
                    ?.apply {
                        statusCode = 0
                        AppRoom.get().purchaseRecord().updateStatus(this)
                    }
            }
            // Posted once, after the loop; if any request throws, the loop stops, and the second
            // lambda only logs.
            LiveEventBus.get<Any>("update_balance")
                .post(InfoUtils.userCandy.toInt())
        }, {
            Timber.tag("TAG_Recharge").e(it)
        })
    }

    /**
     * 消耗成功，发出结果
     */
    fun consumeOrder(purchase: Purchase) = launch({
        // The balance is parsed as a float and rounded, so 12.6 becomes "13".
        withContext(Dispatchers.IO) {

            //添加余额
            InfoUtils.userCandy = (apiService.buyCandy(JsonObject().apply {
                addProperty("signature", purchase.signature)
                addProperty("purchaseData", purchase.originalJson)
                // The key is the productId field parsed from the purchase JSON.
                addProperty(
                    "product",
                    MainConst.Common.mProductInfoList.get(JSONObject(purchase.originalJson).optString("productId"))
                )
                addProperty("purchaseToken", purchase.purchaseToken)
            })
                .apiData as JsonObject)["candyBalance"].asFloat.roundToInt().toString()
        }
        //发送 余额变化消息
        LiveEventBus.get<Any>("update_balance")
            .post(InfoUtils.userCandy.toInt())
        //回调消耗结果
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        purchaseResultLive.postValue(consumeParams)

    })

    fun consumeOrder(client: BillingClient): Job {
        // On failure the handler switches to the main dispatcher to run
        // RechargeVMConsumeOrderClosure3x1 with the throwable.
        return launch(RechargeVMConsumeOrderClosure2(client, this), {
            withContext(Dispatchers.Main, RechargeVMConsumeOrderClosure3x1(this@RechargeVM, it))
        })
    }

}
