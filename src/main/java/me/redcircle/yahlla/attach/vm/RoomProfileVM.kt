/*
 * Backs a voice room's profile screen: subscribing, joining or leaving as a member, blacklisting
 * users, paging the member list and changing member roles. Every action reads the current room
 * from the VoiceRoom singleton and runs inside launch with an optional error handler. Role
 * changes, whether the user's own or another's, follow one order: the server call, then a custom
 * room message "25" with userId and role as JSON, then a ChangeUserRole event on the
 * "notify_seat_role" bus.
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
import com.calverex.common.entity.VoiceRoomEntity
import com.calverex.common.event.RefreshHome
import com.calverex.common.utils.APIException
import com.calverex.common.utils.InfoUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.HttpUtils
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.attach.repository.APIService
import me.redcircle.yahlla.mvp.model.main.home.trtcvoiceroom.model.MemberEntity
import me.redcircle.yahlla.room.repository.RoomInfoModel
import me.redcircle.yahlla.room.repository.RoomSettingModel

class RoomProfileVM : BaseViewModel() {
    internal val apiService by lazy { HttpManager.get().create(APIService::class.java) }
    /**
     * A getter rather than a stored value, so each access reads whichever room VoiceRoom holds at
     * that moment.
     */
    internal val mRoomEntity: VoiceRoomEntity get() = VoiceRoom.get().roomEntity
    /**
     * Lazy, so the room id is captured on first use and kept even if VoiceRoom later holds another
     * room.
     */
    private val roomInfoModel by lazy {
        RoomInfoModel(mRoomEntity.roomProfile.id)
    }
    private val roomSettingModel by lazy {
        RoomSettingModel(mRoomEntity.roomProfile.id)
    }

    /**
     * The default roomId is evaluated at each call, from the room current at that moment.
     */
    fun subscription(
        roomId: String = mRoomEntity.roomProfile.id,
        hasSub: Boolean
    ): Job = launch(
        block = RoomProfileVMSubscriptionClosure(roomId, hasSub, this),
        error = {
            liveData.postValue(-1)
            handleException(it)
        })

    fun joinOrQuitRoom() = launch({
        // Toggles membership: with isJoin false, isAdd is true, so the role becomes MEMBER and the
        // reason is ONESELF_JOIN.
        val isAdd = !mRoomEntity.otherSetting.isJoin
        val roomId = mRoomEntity.roomProfile.id
        val role = if (isAdd) UserType.MEMBER else UserType.TOURIST
        val userId = InfoUtils.getUserId()
        apiService.changeRole(HttpUtils.paramToJsonMD5(JsonObject().run {
            addProperty("reason", if (isAdd) "ONESELF_JOIN" else "ONESELF_EXIT")
            addProperty("operatorUserId", userId)
            addProperty("changeUserId", userId)
            addProperty("roomId", roomId)
            addProperty("userType", role.type)
            toString()
        })).isSuccess()
        // These lines run only if the request did not throw; a thrown error skips them and goes to
        // the error handler.
        mRoomEntity.otherSetting.isJoin = isAdd
        mRoomEntity.roles = role
        VoiceRoom.get().sendCustomMsg(
            "25",
            Gson().toJson(
                mapOf(
                    "userId" to userId,
                    "role" to role.type
                )
            )
        )
        LiveEventBus.get<Any>("notify_seat_role").post(ChangeUserRole(userId, role))
        liveData.postValue(2)
    }, {
        // Server errors show only a toast and post nothing to liveData; any other failure posts
        // -2.
        if (it is APIException) {
            val msg = when (it.errorCode) {
                9107 -> "The number of managers has reached a ceiling"
                9004 -> "The maximum number of members has been reached"
                9109 -> "The other party has joined"
                else -> "Illegal parameter"
            }
            SmartToast.showInCenter(msg)

        } else {
            liveData.postValue(-2)
            handleException(it)
        }
    })

    fun addBlacklist(userId: String) = launch(
        {
            // The id is stored locally before the request, so it stays stored even when the
            // request throws.
            InfoUtils.addReportIds(userId)
            apiService.addBlacklist(userId).isSuccess()
            withContext(Dispatchers.Main) {
                SmartToast.complete(R.string.successful)
            }
            RefreshHome(3).post()
            liveData.postValue(-3)
        }
    )

    val memberListLive = MutableLiveData<List<MemberEntity>>()
    /**
     * JvmName keeps this JVM method from clashing with the getter Kotlin generates for
     * memberListLive.
     */
    @JvmName("memberListLiveOf") fun getMemberListLive() = memberListLive

    fun getRoomMemberList(lastId: String, searchWord: String) {
        // A blank lastId means the list starts over, so clear it first
        if (lastId.isBlank()) {
            memberListLive.postValue(listOf())
        }
        // Each fetched page replaces the posted value rather than being appended to it.
        launch({
            memberListLive.postValue(roomInfoModel.getRoomMemberList(lastId, searchWord))
        })
    }


    /**
     * The caller's own id is sent as the operator, and changeUserId is the member whose role
     * changes.
     */
    fun changeRole(type: UserType, changeUserId: String) {
        launch({
            roomSettingModel.changeUserType(type, changeUserId, InfoUtils.getUserId())
            VoiceRoom.get()
                .sendCustomMsg(
                    "25",
                    Gson().toJson(
                        mapOf(
                            "userId" to changeUserId,
                            "role" to type.type
                        )
                    )
                )
            LiveEventBus.get<Any>("notify_seat_role").post(ChangeUserRole(changeUserId, type))
        })
    }

    /**
     * Codes posted here: -1 on subscription failure, 2 after joining or leaving, -2 on a non-API
     * join error, -3 after blacklisting.
     */
    val liveData = MutableLiveData<Int>()
}
