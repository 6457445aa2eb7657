/*
 * Handles voice-room actions: locking or unlocking the room, refreshing the shared online-member
 * list, and changing a member's role. Each action is a coroutine started with launch. It reads the
 * current room from the VoiceRoom singleton, calls the HTTP API, then updates shared state,
 * LiveData, a room message or the event bus.
 */
package me.redcircle.yahlla.room.vm

import androidx.lifecycle.MutableLiveData
import com.coder.zzq.smartshow.toast.SmartToast
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.jeremyliao.liveeventbus.LiveEventBus
import com.calverex.common.UserType
import com.calverex.common.base.BaseViewModel
import com.calverex.common.entity.ChangeUserRole
import com.calverex.common.entity.VoiceRoomEntity
import com.calverex.common.utils.InfoUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.HttpUtils
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.attach.repository.APIService
import me.redcircle.yahlla.room.repository.RoomInfoModel

class VoiceRoomVM : BaseViewModel() {

    private val apiService: APIService by lazy(LazyThreadSafetyMode.NONE) {
        HttpManager.get().create(APIService::class.java)
    }

    /**
     * Built lazily, so its constructor gets the room id current at first use.
     */
    private val roomInfoModel: RoomInfoModel by lazy { RoomInfoModel(mRoomId) }
    val lockRoomLive = MutableLiveData<Boolean>()

    /**
     * Read on every access, so it reflects whatever room VoiceRoom holds now.
     */
    internal val mRoomEntity: VoiceRoomEntity
        get() = VoiceRoom.get().roomEntity


    internal val mRoomId: String
        get() = mRoomEntity.roomProfile.id

    /**
     * An empty password disables protection; any other value enables it and shows a success toast
     * on the main thread.
     */
    fun lockRoom(password: String): Job = launch {
        if (password.isEmpty()) {
            apiService.disablePassword(mRoomEntity.roomProfile.id).getAPIData()
        } else {
            apiService.enablePassword(JsonObject().also {
                it.addProperty("roomId", mRoomId)
                it.addProperty("password", password)
            }).getAPIData()
            withContext(Dispatchers.Main) {
                SmartToast.success(R.string.locked)
            }
        }
        // Runs after either branch, so the local setting follows the new password.
        mRoomEntity.roomSetting?.password = password
        lockRoomLive.postValue(password.isNotBlank())
    }

    fun getOnlineUserList(): Job = launch {
        var allOnlineList = roomInfoModel.getOnlineMemberList(mRoomId)
        // The shared list is refilled in place, so every holder of that list sees the update.
        VoiceRoom.get().mOnlineMemberList.clear()
        VoiceRoom.get().mOnlineMemberList.addAll(allOnlineList)
    }

    fun changeRole(userType: UserType, changeUserId: String, changeUserName: String): Job = launch {
        val jsonBody = JsonObject()
        jsonBody.addProperty("reason", "OTHER_CHANGE")
        jsonBody.addProperty("operatorUserId", InfoUtils.getUserId())
        jsonBody.addProperty("changeUserId", changeUserId)
        jsonBody.addProperty("roomId", mRoomId)
        jsonBody.addProperty("userType", userType.type)
        // The JSON body goes through HttpUtils.paramToJsonMD5 before it is sent.
        apiService.changeRole(HttpUtils.paramToJsonMD5(jsonBody.toString())).isSuccess()
        // Tells other room members about the change as custom message type "25", carrying the user
        // id and the new role.
        VoiceRoom.get().sendCustomMsg(
            "25",
            Gson().toJson(
                mapOf(
                    "userId" to changeUserId,
                    "role" to userType.type
                )
            )
        )
        //本地处理
        LiveEventBus.get<Any>("notify_seat_role").post(ChangeUserRole(changeUserId, userType))
    }

}
