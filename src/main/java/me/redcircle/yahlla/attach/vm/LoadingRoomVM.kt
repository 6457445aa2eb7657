/*
 * Enters a voice room: builds a signed request from the shared VoiceRoom's enterRoomId and an
 * optional password, checks permissions, parses the reply into a VoiceRoomEntity and stores it in
 * VoiceRoom. When the room profile id matches InfoUtils.mRoomId, event data is fetched too. For
 * rooms whose sysOrigin is "YAHLLA" the online member list is reloaded and seats are reset unless
 * in mini window mode. Each outcome is reported through joinRoomLive as an APIException, with code
 * 0 meaning success.
 */
package me.redcircle.yahlla.attach.vm

import androidx.lifecycle.MutableLiveData

import com.coder.zzq.smartshow.toast.SmartToast
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.calverex.common.base.BaseViewModel
import com.calverex.common.entity.OtherRoomSetting
import com.calverex.common.entity.VoiceRoomEntity
import com.calverex.common.utils.APIException
import com.calverex.common.utils.InfoUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import me.redcircle.utils.ext.getApiException
import me.redcircle.utils.ext.handleException
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.app.utils.HttpUtils
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.attach.repository.APIService
import me.redcircle.yahlla.mvp.model.entity.RoomDetailResponse
import me.redcircle.yahlla.mvp.model.main.home.trtcvoiceroom.model.MemberEntity

import retrofit2.HttpException

class LoadingRoomVM : BaseViewModel() {
    private val apiService by lazy { HttpManager.get().create(APIService::class.java) }
    /**
     * The params are serialized once, and that exact string is both sent under "body" and signed
     * under "sing", so the signature matches the text sent.
     */
    private fun getReqPrams(webPassword: String): JsonObject {
        val requestParams = JsonObject().apply {
            this.addProperty("roomId", VoiceRoom.get().enterRoomId)
            // A blank or whitespace-only password leaves out the "pwd" key, so the body carries
            // only roomId.
            if (webPassword.isNotBlank()) {
                this.addProperty("pwd", webPassword)
            }
        }

        val bodyStr = requestParams.toString()
        val jsonBody = JsonObject().apply {
            this.addProperty("body", bodyStr)
            this.addProperty("sing", HttpUtils.sing(bodyStr))
        }
        return jsonBody
    }

    /**
     * Error code 0 means entered, -1 with "finish" means a non-YAHLLA room or an unexpected
     * failure, and any other code comes from the server.
     */
    val joinRoomLive = MutableLiveData<APIException>()

    fun enterRoom(password: String = "") = launch({
        val res = apiService.checkRoomPermissions(getReqPrams(password))
        // apiData must be a JSON string; if the cast fails, the error handler below reports it
        // through the non-API branch.
        val voiceRoomEntity = GsonBuilder().setPrettyPrinting().create().fromJson(
            res.apiData as String,
            object : TypeToken<VoiceRoomEntity>() {}.type
        ) as VoiceRoomEntity
        // Both flags are set to true whatever the server returned.
        voiceRoomEntity.otherSetting =
            OtherRoomSetting(
                true,
                true
            )
        //真正的房主才有权限设置
        if (voiceRoomEntity.roomProfile.id == InfoUtils.mRoomId) {
            val resp = apiService.getRoomDetail()
            voiceRoomEntity.event = (resp.apiData as RoomDetailResponse).event
        }
        // The entity is stored before the sysOrigin check, so it stays in VoiceRoom even when the
        // room is rejected.
        VoiceRoom.get().setRoomEntity(voiceRoomEntity)
        if (VoiceRoom.get().roomEntity.roomProfile.sysOrigin == "YAHLLA") {
            // Cleared first because getOnlineUserList only appends.
            VoiceRoom.get().mOnlineMemberList.clear()
            getOnlineUserList()
            if (!VoiceRoom.get().isMiniWindow) {
                VoiceRoom.get().resetSeatList()
            }
            joinRoomLive.postValue(APIException(0))
        } else {
            withContext(Dispatchers.Main) {
                SmartToast.showInCenter("illegal room")
            }
            joinRoomLive.postValue(APIException(-1, "finish"))
        }
    }, {
        // HttpException is converted, APIException is passed through, and anything else maps to
        // null, which falls through to the run block.
        when (val error = it) {
            is HttpException -> error.getApiException()
            is APIException -> error
            else -> null
        }?.let { apiException ->
            // 9114: the room has been closed
            if (apiException.errorCode == 9114) {
                SmartToast.fail("The room is closed")
            }
            joinRoomLive.postValue(apiException)
        } ?: run {
            handleException(it)
            // A null message becomes the text "null" here.
            joinRoomLive.postValue(APIException(-1, it.message.toString()))
        }
    })

    /**
     * Errors are caught and handled on Main, so a failed fetch leaves the member list empty
     * without aborting enterRoom.
     */
    private suspend fun getOnlineUserList() {
        try {
            withContext(Dispatchers.IO) {
                //本地用户列表
                val localOfflineUserList = InfoUtils.config.stealthBrowseUserList
                val res = apiService.getRoomOnlineUser(VoiceRoom.get().roomEntity.roomProfile.id, "")
                val memberList = res.apiData as Iterable<MemberEntity>
                // Drops users whose ids are in the local stealthBrowseUserList.
                memberList.filter {
                    !localOfflineUserList.contains(it.userId)
                }.run {
                    VoiceRoom.get().mOnlineMemberList.addAll(this)
                }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                e.handleException()
            }
        }

    }
}
