/*
 * Wraps Google Play Billing for one-time in-app products. Creating an instance opens a billing
 * connection. Once setup finishes, it re-sends purchases that are still owned to the server
 * through buyGold and consumes the ones the server accepts. A purchase starts with
 * querySkuDetailsAsync, which looks up one product and launches the billing flow; the outcome
 * returns through onPurchasesUpdated into responseHandle, which routes it to the
 * GooglePayListener. The listener is mutable shared state, and because every callback goes through
 * a null-safe call, results that arrive before setGooglePayListener is called are dropped.
 */
package me.redcircle.yahlla.app.utils

import android.app.Activity
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.google.gson.JsonObject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.attach.repository.APIService

class GooglePayPurchases(
    private val activity: Activity
) : PurchasesUpdatedListener, ConsumeResponseListener {
    private val billingClient: BillingClient
    private var googlePayListener: GooglePayListener? = null
    /**
     * Prefixed to a purchase's first SKU to form the product id used by the server and by
     * localPurchase, so the SKU "gold_100" becomes "pack#gold_100".
     */
    val PACK = "pack#"

    init {
        // setListener(this) makes onPurchasesUpdated receive the result of every billing flow
        // launched by this client.
        billingClient = BillingClient.newBuilder(activity)
            .enablePendingPurchases()
            .setListener(this)
            .build()
        // Connecting from init means the client starts connecting as soon as it is built; a
        // purchase attempted before setup finishes gets the not-ready path in googlePay.
        connection()
    }

    private fun connection() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
               // Runs before the setup result is checked; buyGold is only reached if the purchase
               // query itself returns OK, which lets purchases left owned by an earlier session be
               // delivered again.
               queryPurchaseAsync{
                   buyGold(it)
               }
                printConnectionLog(billingResult)
           }
        })
    }

    private fun printConnectionLog(billingResult: BillingResult) {
        if (isOk(billingResult)) {
            log("connectionGooglePay", "谷歌支付链接成功")
            return
        }
        log("connectionGooglePay", billingResult.responseCode.toString())
    }

    /**
     * 处理返回值
     */
    private fun responseHandle(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        // Response codes that have no branch below produce no listener callback at all.
        when (billingResult.responseCode) {
            // The product is still owned because it was never consumed, so every owned purchase is
            // handed to localPurchase with its "pack#" product id, letting the listener finish it.
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                queryPurchaseAsync {
                    for (purchase in it) {
                        googlePayListener?.localPurchase(purchase, PACK + purchase.skus[0])
                    }

                }
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                googlePayListener?.onCancel()
            } BillingClient.BillingResponseCode.OK -> {
                // A successful flow only reports the purchases; consuming them is left to the
                // listener, for example by calling consume.
                purchases?.forEach {
                    googlePayListener?.onSuccess(it)
                }
            }

            BillingClient.BillingResponseCode.SERVICE_TIMEOUT,
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> googlePayListener?.onRetry()

        }

    }

    /**
     * A null goodsId returns without any callback. Only a single INAPP SKU is queried, and only
     * the first returned detail is used to launch the flow.
     */
    fun querySkuDetailsAsync(goodsId: String?) {
        if (goodsId != null) {
            val params = SkuDetailsParams.newBuilder()
            val skuList: MutableList<String> =
                ArrayList()
            skuList.add(goodsId)
            params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
            billingClient.querySkuDetailsAsync(
                params.build()
            ) { result, skuDetailsList ->
                if (isOk(result) && skuDetailsList != null) {
                    if (skuDetailsList.size > 0) {
                        googlePay(skuDetailsList[0])
                    } else {
                        // The query succeeded but Play returned no details for the id, so
                        // SKU_EMPTY (89) is reported instead of a billing response code.
                        googlePayListener?.onError(SKU_EMPTY)
                    }
                } else {
                    googlePayListener?.onError(result.responseCode)
                }
            }
        }
    }

    private fun googlePay(skuDetail: SkuDetails) {
        // Reports 88 rather than a billing response code when the client is not connected; nothing
        // reconnects it here.
        if (!isReady()) {
            googlePayListener?.onError(88)
            return
        }
        val flowParams =
            BillingFlowParams.newBuilder().setSkuDetails(skuDetail).build()
        // Launch the billing flow
        val result = billingClient.launchBillingFlow(activity, flowParams)
        // Only a launch failure is reported here; the user's actual choice arrives later through
        // onPurchasesUpdated.
        if (!isOk(result)) {
            googlePayListener?.onError(result.responseCode)
        }
    }

    fun isReady(): Boolean {
        return billingClient.isReady
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        responseHandle(billingResult, purchases)
    }

    private fun handlePurchase(purchase: Purchase) {

        if (!isPurchaseStatePurchased(purchase)) {
            return
        }

        if (purchase.isAcknowledged.not()) {
            val params = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken).build()
            billingClient.consumeAsync(params, this)
        }

        googlePayListener?.onSuccess(purchase)
    }

    /**
     * Pending and already-acknowledged purchases are skipped. Consuming makes the product
     * purchasable again, and the result only reaches onConsumeResponse, which logs it.
     */
    fun consume(purchase: Purchase) {
        if (!isPurchaseStatePurchased(purchase)) {
            return
        }

        if (purchase.isAcknowledged.not()) {
            val params = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken).build()
            billingClient.consumeAsync(params, this)
        }
    }

    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        log("PurchaseResponse", "billingResult" + billingResult.responseCode)
    }

    private fun log(tag: String, content: String) {
        Log.e(tag, content)
    }

    /**
     * success is called only on an OK result; on any other result the caller gets no call.
     */
    fun queryPurchaseAsync(success: (MutableList<out Purchase>) -> Unit) {
        billingClient.queryPurchasesAsync(
            BillingClient.SkuType.INAPP
        ) { result: BillingResult, list: MutableList<Purchase> ->
            if (isOk(result)) {
                success.invoke(list)
            }
        }
    }

    fun buyGoldJson(
        signature: String,
        purchaseData: String,
        productId: String,
        friend: String = ""
    ): JsonObject {
        val json = JsonObject()
        json.addProperty("signature", signature)
        json.addProperty("purchaseData", purchaseData)
        json.addProperty("product", productId)

        return json
    }

    /**
     * Each call launches a new main-thread coroutine. Purchases are posted to the server one at a
     * time, and the first exception abandons the rest. Purchases whose error code is neither 0 nor
     * 1031 stay owned, so the next connection sends them again.
     */
    internal fun buyGold(purchases: MutableList<out Purchase>) {

        MainScope().launch {
            try {
                for (purchase in purchases) {
                    val buyGold = apiService.buyCandy(
                        buyGoldJson(
                            purchase.signature,
                            purchase.originalJson,
                            PACK + purchase.skus[0]
                        )
                    )
                    if (buyGold.errorCode == 0 || buyGold.errorCode == 1031) {
                        consume(purchase)
                    }
                }
            } catch (e: Exception) {

                Log.e("失败", "buyGold: ${e.message}", e)
            }
        }
    }

    /**
     * 关闭连接
     * 释放一些资源
     */
    fun closeConnection() {
        billingClient?.endConnection()
    }

    private fun isPurchaseStatePurchased(purchase: Purchase): Boolean {
        return purchase.purchaseState == Purchase.PurchaseState.PURCHASED
    }

    /**
     * Created on first use, so no API service is built until buyGold runs.
     */
    private val apiService: APIService by lazy {
        HttpManager.get().create(APIService::class.java)
    }
    private fun isOk(billingResult: BillingResult): Boolean {
        return billingResult.responseCode == BillingClient.BillingResponseCode.OK
    }

    private fun isUserCanceled(billingResult: BillingResult): Boolean {
        return billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED
    }

    fun setGooglePayListener(googlePayListener: GooglePayListener) {
        this.googlePayListener = googlePayListener
    }

    companion object {
        const val SKU_EMPTY = 89
    }

    /**
     * Every callback is invoked from billing or coroutine callbacks; onError receives either a
     * billing response code or one of the values 88 or SKU_EMPTY.
     */
    interface GooglePayListener {
        fun onRetry()
        fun onCancel()
        fun onSuccess(purchase: Purchase)
        fun onError(type: Int)

        fun localPurchase(purchase: Purchase, productId: String)
    }
}
