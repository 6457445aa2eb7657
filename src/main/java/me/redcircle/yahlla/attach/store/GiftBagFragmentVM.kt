/*
 * Handles the gift-bag store's data. buy sends a purchase's receipt, purchase data and product to
 * the server, reports progress through buyResultLive and keeps the purchase in CacheUtil when the
 * call fails. getGiftGroup loads gift groups into giftGroupLive. Both run their work through the
 * inherited launch.
 */
package me.redcircle.yahlla.attach.store

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.calverex.common.base.BaseViewModel
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.app.utils.CacheUtil
import me.redcircle.yahlla.attach.repository.APIService
import me.redcircle.yahlla.mvp.model.entity.GroupGiftResponse
import me.redcircle.yahlla.mvp.model.entity.Transaction

class GiftBagFragmentVM : BaseViewModel() {
    private val apiService: APIService by lazy {
        HttpManager.get().create(APIService::class.java)
    }

    val buyResultLive: MutableLiveData<Int> = MutableLiveData()
    fun buy(receipt: String, transaction: String, product: String) = launch({
        // Observers see 1 before the request starts, and 0 only after buyCandy returns.
        buyResultLive.postValue(1)
        apiService.buyCandy(JsonObject().apply {
            addProperty("signature", receipt)
            addProperty("purchaseData", transaction)

            addProperty("product", product)
        }).aPIData
        buyResultLive.postValue(0)
    }, {
        // On failure, cache the purchase unless its receipt is already stored
        with(CacheUtil.transactionList) {
            // Purchases are matched on receipt alone, so a retry with the same receipt adds
            // nothing.
            val b = any { it.receipt == receipt }
            if (!b) {
                // The Transaction constructor receives the String parameter, which this new local
                // then shadows.
                val transaction = Transaction(receipt, transaction, product)

                CacheUtil.transactionList = arrayListOf(transaction)
            }
        }

    })

    val giftGroupLive: MutableLiveData<ArrayList<GroupGiftResponse>> = MutableLiveData()

    fun getGiftGroup() = launch({
        // The response's aPIData list is posted unchanged.
        apiService.getGroupGift().aPIData.let { giftGroupLive.postValue(it) }
    })
}
