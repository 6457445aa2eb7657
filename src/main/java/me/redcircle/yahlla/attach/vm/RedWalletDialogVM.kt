/*
 * Loads red wallet settings and sends a red wallet in the current voice room, publishing both
 * results through LiveData. send posts the API's balance to the stored candy value, then sends a
 * custom room message; observers of sendLive hear only after that message succeeds.
 */
package me.redcircle.yahlla.attach.vm

import androidx.lifecycle.MutableLiveData

import com.coder.zzq.smartshow.toast.SmartToast
import com.calverex.common.base.BaseViewModel
import com.calverex.common.utils.InfoUtils

import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.app.utils.HttpUtils
import me.redcircle.yahlla.attach.entity.RedWalletConfig
import me.redcircle.yahlla.attach.entity.SendRedWalletResult
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.attach.repository.APIService

class RedWalletDialogVM :BaseViewModel(){
    val configLive = MutableLiveData<RedWalletConfig>()
    val sendLive = MutableLiveData<SendRedWalletResult>()
    /**
     * Created on first use, so building the service waits until a request is made.
     */
    private val apiService by lazy { HttpManager.get().create(APIService::class.java) }
    fun getConfig() = launch({
        val res = apiService.getRedWalletConfig()
        configLive.postValue(res.aPIData as RedWalletConfig)
    })

    /**
     * @param amount 红包总额
     */
    fun send(amount:Int,quantity:Int) = launch({
        // Amount goes out as a float string, e.g. 100 becomes "amount:100.0".
        val jo = HttpUtils.paramToJson("roomId:${VoiceRoom.get().roomEntity.roomProfile.id}","amount:${amount.toFloat()}","quantity:$quantity")
        val res = apiService.sendRedWallet(jo)
        val data = res.aPIData as SendRedWalletResult
        // The response is given the requested amount and quantity rather than any values the
        // server may return.
        data.amount = amount
        data.quantity = quantity
        //扣除余额
        InfoUtils.setUserCandy(data.balance.toInt().toString())
        //发送消息
        VoiceRoom.get().sendCustomMsg("28",data.redPacketId,{
            // Runs only in the message's success callback; on failure the error text is shown as a
            // toast instead.
            sendLive.postValue(data)
        },{ _, msg: String ->
            SmartToast.showInCenter(msg)
        })
    })

}
