/*
 * Runs friend-related server calls in coroutines started by launch and hands results to the UI
 * through the public LiveData fields. Friend lists and friend applications are posted as a Pair
 * whose flag tells observers whether a page should be appended or should replace what is shown.
 * Accepting an application also sends an IM text message to the applicant. Giving a prop stores
 * the returned balance locally and posts a refresh event.
 */
package me.redcircle.yahlla.attach.vm

import androidx.lifecycle.MutableLiveData

import com.coder.zzq.smartshow.toast.SmartToast
import com.google.gson.JsonObject
import com.calverex.common.base.BaseViewModel
import com.calverex.common.entity.friend.FriendEntity
import com.calverex.common.ext.addParameter
import com.calverex.common.instance.MainInstance
import com.calverex.common.utils.InfoUtils
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil

import kotlin.math.roundToInt

import kotlinx.coroutines.Job

import me.redcircle.utils.http.HttpManager
import me.redcircle.utils.http.CommonResponse
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.event.RefreshBalanceEvent
import me.redcircle.yahlla.app.utils.HttpUtils
import me.redcircle.yahlla.attach.repository.APIService
import me.redcircle.yahlla.me.repository.RelationshipModel

/**
 * 好友列表ViewModel
 */
class FriendListVM : BaseViewModel() {

    /**
     * Created on first use, then shared by every request in this view model.
     */
    private val apiService by lazy { HttpManager.get().create(APIService::class.java) }

    /**
     * First value is true only when a lastId was given, meaning a follow-up page; second value is
     * the application list.
     */
    val isExistApplyLive by lazy { MutableLiveData<Pair<Boolean, List<FriendEntity>>>() }

    val handleApplyFriendLive by lazy { MutableLiveData<String>() }

    val friendListLive: MutableLiveData<Pair<Boolean, List<FriendEntity>>> = MutableLiveData()

    private val relationshipModel by lazy { RelationshipModel() }

    val  responseLive: MutableLiveData<Int> = MutableLiveData()

    /**
     * 获取申请好友列表
     */
    fun getApplyFriendList(lastId: String = ""): Job = launch {
        val list = apiService.getApplyFriendList(lastId).getAPIData()
        // Entries whose profile belongs to the current user are dropped. With lastId "" the flag
        // is false, so observers replace the list instead of appending.
        isExistApplyLive.postValue(Pair(lastId.isNotBlank(), list.filter { !InfoUtils.isMe(it.userProfile.userId()) }))
    }

    /**
     * 同意好友申请
     */
    fun handleApplyFriend(targetId: String): Job = launch {

        apiService.handleApplyFriend(
            HttpUtils.paramToJson("applyUserId:$targetId", "agree:true")
        ).isSuccess()
        // Posts the accepted user's id so the UI can update that entry.
        handleApplyFriendLive.postValue(targetId)
        SmartToast.show(R.string.successful)
        //同意添加对方成功，发送一条消息
        val message = MessageInfoUtil.buildTextMessage(
            MainInstance.get().application.getString(
                R.string.remind_argee_apply_friend
            )
        )
        // Sends the localized reminder text one-to-one to targetId, with no group id, normal
        // priority and not limited to online users; the callback ignores every outcome.
        V2TIMManager.getMessageManager().sendMessage(
            message.timMessage,
            targetId,
            null,
            V2TIMMessage.V2TIM_PRIORITY_NORMAL,
            false,
            V2TIMOfflinePushInfo(),
            object : V2TIMSendCallback<V2TIMMessage> {
                override fun onError(code: Int, desc: String?) {

                }

                override fun onProgress(progress: Int) {

                }

                override fun onSuccess(t: V2TIMMessage?) {

                }

            })
    }

    /**
     * 获取好友列表
     */
    fun getFriendList(lastId: String = ""): Job = launch {
        // Same paging flag as the application list: a non-blank lastId marks an appended page.
        friendListLive.postValue(
            Pair(
                lastId.isNotBlank(),
                apiService.getFriendList(lastId).getAPIData()
            )
        )
    }

    val mGiveLive = MutableLiveData<Int>()

    /**
     * 赠送礼物
     */
    fun giveProp(receiveUserId: String, propsId: String, moneyType: String, propType: String, days: Int): Job = launch {
        // The response data is read as a Number and taken as the new balance; for example 12.6
        // becomes 13 when posted and stored.
        var account: Float = (apiService.giveProp(
            JsonObject().addParameter("propsId", propsId)
                .addParameter("acceptUserId", receiveUserId).addParameter("currencyType", moneyType)
                .addParameter("type", propType).addParameter("days", days)
        ).getAPIData() as Number).toFloat()
        mGiveLive.postValue(account.roundToInt())
        // "GOLD" updates the candy balance; any other moneyType updates the diamond balance.
        if (moneyType == "GOLD") {
            InfoUtils.setUserCandy(account.roundToInt().toString())
        } else {
            InfoUtils.setUserDiamond(account.roundToInt().toString())
        }
        SmartToast.showInCenter(R.string.successful)
        // Posted after the balance is stored, so listeners read the new value.
        RefreshBalanceEvent().post()
    }

    /**
     * 删除好友
     */
    fun removeFriend(targetId: String) = launch {
        // Nothing is posted afterwards, so observers get no signal that removal finished.
        apiService.removeFriend(targetId).isSuccess()
    }

    //邀请目标用户，完成后通知 responseLive
    fun invitationToBD(targetUserId: String) {
        launch {
            relationshipModel.invitationToBD(targetUserId)
            // 0 only signals completion; observers should not read meaning into the value.
            responseLive.postValue(0)
        }
    }

}
