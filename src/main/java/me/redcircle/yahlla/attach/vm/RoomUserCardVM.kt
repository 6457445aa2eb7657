/*
 * Backs a voice-room user card: it loads a user's room profile, friend flag and family info into
 * LiveData, and runs moderation actions such as blacklisting, role changes, member invites, kicks
 * and seat invites. Each action runs inside launch, usually calling the server through
 * RoomSettingModel or APIService first and only then broadcasting a room command or message and
 * editing VoiceRoom's shared seat state. Room id and group number are read from the current
 * VoiceRoom singleton, so a room must already be entered.
 */
package me.redcircle.yahlla.attach.vm

import androidx.lifecycle.MutableLiveData

import com.coder.zzq.smartshow.toast.SmartToast
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.calverex.common.UserType
import com.calverex.common.base.BaseViewModel
import com.calverex.common.entity.ChangeUserRole
import com.calverex.common.entity.FamilyInfo
import com.calverex.common.entity.RoomMessage
import com.calverex.common.enum_.RoomMessageType
import com.calverex.common.instance.MainInstance
import com.calverex.common.utils.InfoUtils
import com.calverex.common.utils.SendMessage

import me.redcircle.utils.ext.getApiException
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.event.RefreshRoomEvent
import me.redcircle.yahlla.app.utils.HttpUtils
import me.redcircle.yahlla.attach.family.FamilyAPIService
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.attach.repository.APIService
import me.redcircle.yahlla.mvp.model.entity.UserInfoDetail
import me.redcircle.yahlla.mvp.model.entity.VoiceRoomSeatEntity
import me.redcircle.yahlla.room.repository.RoomSettingModel

import retrofit2.HttpException

class RoomUserCardVM: BaseViewModel() {
    internal val apiService: APIService by lazy(RoomUserCardVMApiServiceClosure2)
    val userDetailLive = MutableLiveData<UserInfoDetail>()

    val mFamilyInfo = MutableLiveData<FamilyInfo>()
    /**
     * Built once on first use, so it keeps the room id from that moment even if VoiceRoom later
     * holds another room.
     */
    private val mSettingModel: RoomSettingModel by lazy {
        RoomSettingModel(roomEntity.roomProfile.id)
    }
    fun getUserDetail(userId : String) = launch {
        // The profile request runs first; if it throws, no friend, family or LiveData update
        // follows.
        val data = apiService.getUserRoomById(getReqPrams(userId)).apiData
        val friend = apiService.changeFriend(userId).apiDataOrNull
        userDetailLive.postValue(Gson().fromJson(data, UserInfoDetail::class.java).apply {
            // When the friend call yields null, the flag becomes false.
            isFriend = friend ?: false
        })

        val familyService = HttpManager.get().create(FamilyAPIService::class.java)
        val family = familyService.getFamilyInfoByUserId(userId).apiDataOrNull
        // Posted even when null, so observers must handle a missing family.
        mFamilyInfo.postValue(family)

    }

    /**
     * Joins the params into one JSON string, sends it as "body", and signs that exact string under
     * "sing", so both fields must come from the same string.
     */
    private fun getReqPrams(userId: String): JsonObject {
        val json =
            HttpUtils.paramToJson("roomId:" + roomEntity.roomProfile.id, "userId:$userId")
                .toString()
        return JsonObject().apply {
            addProperty("body", json)
            addProperty("sing", HttpUtils.sing(json))
        }
    }

    fun sendApplyFriend(userId: String, applyDesc: String) = launch {
        apiService.sendApplyFriend(HttpUtils.paramToJson("userId:$userId", "applyDesc:$applyDesc")).isSuccess()
        // Reached only when the request returns without throwing.
        SmartToast.show(R.string.successful);
    }

    //添加黑名单
    fun addBlacklist(userId: String) = launch(RoomUserCardVMAddBlacklistClosure(userId, this))

    //校验邀请后，发送加入邀请指令
    fun inviteMemberJoinCheck(role: UserType, changeUserId: String) = launch({
        // The check must pass before command "26" goes out; a thrown error jumps to the handler
        // below and no invite is sent.
        mSettingModel.joinInviteCheck(role, changeUserId)

        val liveInfo = JsonObject()
        liveInfo.addProperty("userId", changeUserId)
        liveInfo.addProperty("role", role.type)

        SendMessage.sendRoomCMD(
            roomEntity.roomGroupNumber,
            "26",
            liveInfo.toString(),
            RoomUserCardVMInviteMemberJoinCheckClosure1x1
        )
    }, {
        // For example, an HttpException carrying code 9109 shows "The other party has joined", and
        // any unlisted code shows "Illegal parameter"; if no API error can be read, nothing is
        // shown.
        when (it) {
            is HttpException -> {
                it.getApiException()?.apply {
                    SmartToast.showInCenter(
                        when (this.errorCode) {
                            9004 -> "The maximum number of members has been reached"
                            9107 -> "The number of managers has reached a ceiling"
                            9109 -> "The other party has joined"
                            else -> "Illegal parameter"
                        }
                    )
                }
            }
            else -> {
                handleException(it)
            }
        }
    })

    // 修改用户角色
    fun changeRole(userType: UserType, changeUserId: String, operatorUserId: String) =
        launch {
            // The server change comes first, then custom message "25" tells the room the new role.
            mSettingModel.changeUserType(userType, changeUserId, operatorUserId)
            //通知房间内的人角色变更
            VoiceRoom.get().sendCustomMsg(
                "25",
                Gson().toJson(
                    mapOf(
                        "userId" to changeUserId,
                        "role" to userType.type
                    )
                )
            )
            //如果修改的是自己，同步更新本地角色
            if (changeUserId == InfoUtils.getUserId()) {
                // Only when the changed user is the current user: TOURIST marks the user as not
                // joined, and every other role marks them as joined.
                roomEntity.roles = userType
                roomEntity.otherSetting.isJoin = userType != UserType.TOURIST
            }

            //通知麦位更新角色
            LiveEventBus.get<Any>("notify_seat_role")
                .post(ChangeUserRole(changeUserId, userType))
            RefreshRoomEvent().post()
        }

    // 房间内踢人
    fun kickOutByRoom(userId: String,outTimeTag: Int) = launch{
        // A result that is not a JsonObject throws here, before any seat kick or broadcast.
        val resultBody = mSettingModel.kickOutToRoom(roomEntity.roomGroupNumber, userId,outTimeTag) as JsonObject
        // 请求成功后，将对方踢下麦位
        val index = VoiceRoom.get().mSeatList.indexOfFirst { it.userId == userId }
        // indexOfFirst gives -1 when the user holds no seat, and that value reaches kickSeat
        // unchanged.
        VoiceRoom.get().kickSeat(index, RoomUserCardVMKickOutByRoomClosure1x1)

        // Adds the target to the server's reply so command "104" receivers know who was removed.
        resultBody.addProperty("targetUserId", userId)
        // 发送自定义消息，通知房间内其他人
        SendMessage.sendRoomCMD(
            roomEntity.roomGroupNumber, "104",
            resultBody.toString()
        )
    }

    /**
     * A false state sends a seat invite; a true state kicks the user off their seat.
     */
    fun kickUserChange(viewSelectState: Boolean, userId: String,nickName : String) {
        if(!viewSelectState) {
            // 邀请上麦
            invitationUpSeat(userId)
            return
        }
        launch {
            //踢用户下麦
            val isKick = mSettingModel.kickUserChange(userId)
            // Local seat and chat changes happen only when the server confirms the kick.
            if (isKick) {
                val index = VoiceRoom.get().mSeatList.indexOfFirst { it.userId == userId }
                VoiceRoom.get().kickSeat(index, RoomUserCardVMKickUserChangeClosure1x1)

                //发送离开消息
                LiveEventBus.get<Any>("seat_user_leave").post(userId)
                val message = RoomMessage(RoomMessageType.SYSTEM)
                // The text uses the kicked user's nickname and the current user's account, shown
                // locally and also sent to room chat.
                message.data.text =
                    MainInstance.get().application.getString(R.string.remind_kick_seat, nickName ,InfoUtils.getUser().showAccount)
                message.userProfile = InfoUtils.getUser()
                LiveEventBus.get<Any>("room_message_only_show").post(message)
                SendMessage.sendRoomChatMessage(roomEntity.roomGroupNumber, message)

                //清空
                VoiceRoom.get().mSeatList[index] = VoiceRoomSeatEntity(index)
                // Both this kick path and the invite path post -1.
                liveData.postValue(-1)
            }
        }

    }

    val liveData = MutableLiveData<Int>()
    private fun invitationUpSeat(userId: String) {
        // 用户不在线则不邀请
        if (VoiceRoom.get().mOnlineMemberList.none { it.userId == userId }){
            return
        }
        // Posted right after sending, without waiting for the callback, whose toast shows only on
        // code 0.
        VoiceRoom.get().mVoiceRoom.sendInvitation("2", userId, "") { code, _ ->
            if (code == 0) {
                SmartToast.success(R.string.invitation_successfully)
            }
        }
        liveData.postValue(-1)
    }

    /**
     * Re-read on every access, so it follows whichever room VoiceRoom currently holds.
     */
    private val roomEntity get() = VoiceRoom.get().roomEntity

}
