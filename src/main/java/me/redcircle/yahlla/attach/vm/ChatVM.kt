/*
 * ViewModel for a private chat screen. Each public method starts a coroutine through
 * BaseViewModel's launch, calls APIService endpoints, and publishes results to MutableLiveData
 * fields with postValue, which works off the main thread. Observers read the peer's profile,
 * friend status, blacklist state, pending CP invite and sent gift messages from these fields.
 * getUserInfo runs its four requests one after another, so a later field is posted only after the
 * earlier calls have returned.
 */
package me.redcircle.yahlla.attach.vm

import androidx.lifecycle.MutableLiveData

import com.coder.zzq.smartshow.toast.SmartToast
import com.calverex.common.base.BaseViewModel
import com.calverex.common.entity.GiftConfig
import com.calverex.common.utils.InfoUtils
import com.tencent.message2.GiftMessage
import com.tencent.qcloud.tim.uikit.component.custom.CustomMessageData

import kotlinx.coroutines.Job

import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.HttpUtils
import me.redcircle.yahlla.attach.repository.APIService
import me.redcircle.yahlla.mvp.model.entity.BagRequest
import me.redcircle.yahlla.mvp.model.entity.GiftRequest
import me.redcircle.yahlla.mvp.model.entity.UserInfoDetail

class ChatVM : BaseViewModel() {

    val mUserInfoLive = MutableLiveData<UserInfoDetail>()
    val mBlackListLive = MutableLiveData<String>()//成功返回“BLACK_ADD，BLACK_REMOVE”
    val mInviteCPId = MutableLiveData<String>()
    val isFriendLive = MutableLiveData<Boolean>()//是否是好友

    private val apiService by lazy { HttpManager.get().create(APIService::class.java) }


    /**
     * Filled only by getUserInfo with the pending CP request id, or null when the call yields no
     * data; getCPRequest posts its id without storing it here.
     */
    var mCPApplyId: String? = null
    fun getUserInfo(userId: String) = launch {
        apiService.getUserById(userId, false).apiData.also { mUserInfoLive.postValue(it) }
        val userInfoDetail = apiService.changeFriend(userId).apiDataOrNull
        // The user counts as a friend if the server returns true, or if either the peer or the
        // current user is in ASWAT_WHITE_LIST; a null result from changeFriend counts as not a
        // friend unless whitelisted.
        isFriendLive.postValue(userInfoDetail == true || InfoUtils.config.ASWAT_WHITE_LIST.contains(userId) || InfoUtils.config.ASWAT_WHITE_LIST.contains(InfoUtils.getUserId()))
        mCPApplyId = apiService.getCPRequest(userId).apiDataOrNull
        mInviteCPId.postValue(mCPApplyId)
    }

    /**
     * 加入或移除黑名单
     */
    fun addBlacklist(userId: String, isAdd: Boolean = true) = launch {
        // The event string is chosen by isAdd alone and is posted after the request call returns.
        if (!isAdd) {
            apiService.removeBlacklist(userId).isSuccess()
            mBlackListLive.postValue("BLACK_REMOVE")
        } else {
            apiService.addBlacklist(userId).isSuccess()
            mBlackListLive.postValue("BLACK_ADD")
        }

    }

    fun changeInBlacklist(userId: String) = launch {
        // The server's string is posted unchanged to the same LiveData that addBlacklist uses, so
        // observers handle both sources.
        apiService.changeUserInBlacklist(userId).apiData.also { mBlackListLive.postValue(it) }
    }

    /**
     * 是否收到CP邀请
     */
    fun getCPRequest(userId: String) = launch {
        mInviteCPId.postValue(apiService.getCPRequest(userId).apiDataOrNull)
    }

    /**
     * 私聊赠送礼物
     * @param giftConfig 礼物
     * @param receiveId 接收人
     * @param number 数量
     */
    val mSendGiftLive = MutableLiveData<CustomMessageData<GiftMessage>>()
    fun sendGift(giftConfig: GiftConfig, receiveId: String, number: Int = 1, giftType: Int, roomId: String = "") = launch {
        // Gift types 0, 1, 2, 3 and 5 use the batch gift endpoint keyed by gift id; any other
        // type, for example 4, sends from the bag using bagId plus the gift id. Both branches turn
        // the returned balance into an Int with intValueExact.
        val balance = when (giftType) {
            0, 1, 2, 3, 5 -> {
                val sendGiftRoom = GiftRequest(giftConfig.id).apply {
                    acceptUserIds = arrayListOf(receiveId)
                    this.roomId = roomId
                    this.quantity = number
                }
                apiService.sendBatchGift(sendGiftRoom).apiData.intValueExact()
            }
            else -> {
                val requestEntity = BagRequest(giftConfig.bagId).apply {
                    acceptUserId = receiveId//接收人Id
                    this.roomId = roomId
                    this.quantity = number
                    this.giftId = giftConfig.id
                }
                apiService.sendBagBatchGift(requestEntity).apiData.intValueExact()//balance

            }
        }
        // This is reached only after the send call has returned a balance. jumpCombo carries the
        // quantity sent, so 3 gifts give a combo of 3.
        val giftMsgData = GiftMessage(giftConfig.id).apply {
            this.jumpCombo = number
            this.giftPic = giftConfig.giftPhoto
            this.giftSourceUrl = giftConfig.giftSourceUrl
        }
        mSendGiftLive.postValue(
            CustomMessageData<GiftMessage>().apply {
                this.type = 8 // 礼物消息
                this.data = giftMsgData
            }
        )
        // Gifts whose type is "GOLD" update the stored candy balance; any other type updates
        // diamonds. A balance of 120 is saved as "120".
        if (giftConfig.type == "GOLD")
            InfoUtils.setUserCandy(balance.toString())
        else
            InfoUtils.setUserDiamond(balance.toString())


    }

    /**
     * 添加好友
     */
    fun sendApplyFriend(userId: String, applyDesc: String) = launch {
        apiService.sendApplyFriend(
            HttpUtils.paramToJson(
                "userId:$userId",
                "applyDesc:$applyDesc"
            )
        ).isSuccess()
        // The toast appears once the apply request call returns.
        SmartToast.show(R.string.successful)
    }

}
