/*
 * Sends one gift to the first user in a SendGiftProfile, then posts a GiftMessage for display and
 * stores any returned balance. The gift panel's current page picks the route: page 4 calls the bag
 * endpoint with the bag entry id, and any other page calls the normal batch endpoint with an
 * accepts array. Only the normal route reads a BigDecimal from the response, so the balance update
 * runs only after that route.
 */
package me.redcircle.yahlla.attach.room

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.calverex.common.utils.InfoUtils
import com.tencent.message2.GiftMessage

import java.math.BigDecimal

import kotlin.math.roundToInt

import me.redcircle.yahlla.attach.entity.SendGiftProfile
import me.redcircle.yahlla.mvp.ui.dialogs.GiftPanelDialog

internal class GiftDialogVMSendGiftClosure(
    private val client: SendGiftProfile, private val roomId: String?, private val viewModel: GiftDialogVM
) : suspend () -> Unit {
    override suspend fun invoke() {
        // With an empty user list nothing is sent. The first user's id also serves as the room id
        // when roomId is null.
        val giftNumId = client.userList.firstOrNull()?.userId ?: return
        val quantity: Int = client.number
        var bigDecimal: BigDecimal? = null
        if (GiftPanelDialog.mCurrPageNo == 4) {
            val giftParamBag = JsonObject()
            giftParamBag.addProperty("roomId", roomId ?: giftNumId)
            giftParamBag.addProperty("quantity", quantity)
            giftParamBag.addProperty("giftId", client.giftBean.id)
            giftParamBag.addProperty("id", client.giftBean.bagId)
            giftParamBag.addProperty("acceptUserId", giftNumId)
            val result = viewModel.apiService.sendBagBatchGift(giftParamBag)
            result.isSuccess()
        } else {
            val giftParamNormal = JsonObject().apply {
                addProperty("roomId", roomId ?: giftNumId)
                addProperty("quantity", quantity)
                addProperty("giftId", client.giftBean.id)
                add("accepts", JsonArray().apply {
                    add(JsonObject().apply { addProperty("acceptUserId", giftNumId) })
                })
            }
            val result = viewModel.apiService.sendBatchGift(giftParamNormal)
            bigDecimal = result.getAPIData()
        }

        val gift = GiftMessage(client.giftBean.id)
        gift.jumpCombo = quantity
        gift.giftPic = client.giftBean.giftPhoto
        gift.giftSourceUrl = client.giftBean.giftSourceUrl
        viewModel.mSendGiftLive.postValue(gift)
        // 记录最新的余额
        bigDecimal?.let {
            // A GOLD gift updates the gold balance, and any other type updates the diamond
            // balance. For example, 1234.6 is stored as "1235".
            if (client.giftBean.type == "GOLD") {
                InfoUtils.mGoldBalance = it.toDouble().roundToInt().toString()
            } else
                InfoUtils.setUserDiamond(it.toDouble().roundToInt().toString())
        }
    }
}
