/*
 * Wraps the room-management server calls for one room as suspend functions that switch to
 * Dispatchers.IO, build a Gson JsonObject payload, send it through apiService and reduce the reply
 * to its isSuccess flag or its aPIData. Most payloads carry mRoomId. Some payloads are sent as the
 * JsonObject itself, others as a string passed through paramToJsonMD5. settingRoomInfo first
 * uploads a cover through OSSFileUploadManager, bridged into a coroutine by uploadFile.
 * kickOutToRoom checks the kick reply and then calls a second endpoint.
 */
package me.redcircle.yahlla.room.repository

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.calverex.common.UserType
import com.calverex.common.base.BaseModel
import java.io.File
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.redcircle.utils.enum_.UploadDirectory
import me.redcircle.yahlla.app.utils.oss.OSSFileUploadManager
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.attach.repository.APIService

/**
 * mRoomId is fixed at construction; setRoomInfo and lockSeatChange take their room id from
 * elsewhere.
 */
class RoomSettingModel(internal val mRoomId: String) : BaseModel() {

    /**
     * Built on first access by the given closure object, so creating the model does no service
     * setup.
     */
    internal val apiService: APIService by lazy(RoomSettingModelApiServiceClosure2)

    /** 是否赞同情况查询
     * @param beApprovalUserId 申请人Id
     * @param contentId 申请人content
     */
    suspend fun approval(
        type: String?,
        beApprovalUserId: String?,
        contentId: String?,
        content: String?
    ): Boolean = withContext(
        Dispatchers.IO,
        RoomSettingModelApprovalResultClosure(type, beApprovalUserId, contentId, content, this)
    )

    /** 取消房间预约 */
    suspend fun subscriptionRoom(hasSub: Boolean) = withContext(Dispatchers.IO) {
        val json = JsonObject().apply {
            addProperty("roomId", mRoomId)
            // hasSub is sent unchanged under "cancel", and the caller gets back only the isSuccess
            // flag.
            addProperty("cancel", hasSub)
        }
        apiService.subscriptionRoom(json).isSuccess
    }

    /** 查询上麦资格 */
    suspend fun joinInviteCheck(role: UserType?, changeUserId: String?) =
        withContext(Dispatchers.IO) {
            val param = JsonObject().apply {
                addProperty("roomId", mRoomId)
                // The !! throws NullPointerException for a null role before any request is sent.
                addProperty("userType", role!!.type)
                addProperty("changeUserId", changeUserId)
            }

            // Unlike subscriptionRoom, the payload is serialized to a string and run through
            // paramToJsonMD5 before sending.
            val json = apiService.joinInviteCheck(param.toString().paramToJsonMD5())
            json.isSuccess
        }

    /** 用户职位变更
     * @param userType 用户类型
     * @param changeUserId 被升权用户Id
     * @param operatorUserId 操作人Id
    */
    suspend fun changeUserType(userType: UserType?, changeUserId: String?, operatorUserId: String?) =
        withContext(Dispatchers.IO) {
            val json = JsonObject().apply {
                // The reason is always the constant "OTHER_CHANGE"; a null userType throws at the
                // !! below.
                addProperty("reason", "OTHER_CHANGE")
                addProperty("operatorUserId", operatorUserId)
                addProperty("changeUserId", changeUserId)
                addProperty("roomId", mRoomId)
                addProperty("userType", userType!!.type)
            }
            apiService.changeRole(json.toString().paramToJsonMD5()).isSuccess
        }

    /** 房间信息变更 */
    suspend fun setRoomInfo(roomId: String?, event: String?) = withContext(Dispatchers.IO) {
        // Uses the roomId argument rather than mRoomId, and returns aPIData as received without
        // checking it.
        val responseModel = apiService.setBaseRoomInfo(
            JsonObject().apply {
                addProperty("id", roomId)
                addProperty("event", event)
            }
        )
        responseModel.aPIData
    }

    /** 游客策略 */
    suspend fun uploadTourist() = withContext(Dispatchers.IO) {
        // Any exception from the tourist call becomes false here; the other methods let exceptions
        // reach the caller.
        runCatching {
            apiService.tourist(mRoomId).isSuccess
        }.getOrDefault(false)
    }

    /** 房间锁定 */
    suspend fun roomLockSetting(password: String): Boolean =
        withContext(Dispatchers.IO, RoomSettingModelRoomLockSettingClosure2(password, this))

    /** 麦位锁定 */
    suspend fun lockSeatChange(index: Int, isLock: Boolean) = withContext(Dispatchers.IO) {
        val json = JsonObject().apply {
            // The only payload field is the id of the room currently held by the VoiceRoom
            // singleton.
            addProperty("roomId", VoiceRoom.get().roomEntity.roomProfile.id)
        }

        apiService.lockMicChange(json.toString().paramToJsonMD5()).aPIData
    }

    /** 踢用户下麦 */
    suspend fun kickUserChange(userId: String?) = withContext(Dispatchers.IO) {
        apiService.kickMicChange(JsonObject().apply {
            addProperty("roomId", mRoomId)
            addProperty("kickUserId", userId)
        }).aPIData
    }

    /** 踢出房间*/
    suspend fun kickOutToRoom(roomAccount: String?, userId: String?, outTimeTag: Int) =
        withContext(Dispatchers.IO) {
            val json = JsonObject().apply {
                addProperty("roomId", mRoomId)
                addProperty("roomAccount", roomAccount)
                addProperty("userId", userId)
                // Tag 2 maps to 10080, and any tag outside 1 to 3, such as 0, maps to 10.
                addProperty("outTime", this@RoomSettingModel.getKickOutTime(outTimeTag))
            }
            val kickData = apiService.kickOutRoom(json.toString().paramToJsonMD5()).aPIData
            // aPIData is parsed again into a JsonObject using the type from the closure object,
            // then cast.
            val kickOutData =
                GsonBuilder().setPrettyPrinting().create().fromJson<JsonObject>(
                    kickData,
                    RoomSettingModelKickOutToRoomInvokeSuspendInlinedToEntity2Closure2x1().type
                ) as JsonObject
            // The removal result is discarded, so a failed removal does not change what this
            // method returns.
            apiService.roomRemoveUser(userId.orEmpty(), mRoomId).isSuccess

            // A missing "roomId" makes the lookup null and .asString throw; a different id throws
            // IllegalStateException.
            if (kickOutData["roomId"].asString == mRoomId) {
                kickOutData
            } else {
                throw IllegalStateException("")
            }
        }

    /** 修改房间信息  */
    suspend fun settingRoomInfo(
        roomAccount: String?,
        roomCover: File? = null,
        roomName: String? = null,
        roomDesc: String? = null,
    ) = withContext(Dispatchers.IO) {
        val json = JsonObject().apply {
            addProperty("id", mRoomId)
            addProperty("roomAccount", roomAccount)
            // The upload finishes before the request is built, and the returned string becomes
            // roomCover.
            roomCover?.let { addProperty("roomCover", uploadFile(it)) }
            // Null or blank values are left out; the description is trimmed but the name is not.
            if (!roomName.isNullOrBlank()) addProperty("roomName", roomName)
            if (!roomDesc.isNullOrBlank()) addProperty("roomDesc", roomDesc.trim())
        }

        val settingData = apiService.setBaseRoomInfo(json).aPIData
        // Returns the reply only when its "id" matches mRoomId, otherwise throws
        // IllegalArgumentException.
        if (settingData["id"].asString == mRoomId) {
            settingData
        } else {
            throw IllegalArgumentException("")
        }
    }

    /** 房间权限设置
     * @param takeMicRole 上麦权限
     * */
    suspend fun settingRoomPermission(
        joinGolds: String? = null,
        touristMsg: Boolean? = null,
        allowMusic: Boolean? = null,
        takeMicRole: String? = null,
    ) {
        // The block's result is dropped, so callers get Unit and learn of failure only through an
        // exception.
        withContext(Dispatchers.IO, RoomSettingModelSettingRoomPermissionClosure2())
    }

    /**
     * Suspends until the upload callback resumes the continuation; covers go to the AVATAR upload
     * directory.
     */
    private suspend fun uploadFile(fileData: File) = suspendCoroutine<String> {
        OSSFileUploadManager.uploadObject.asyncPutObject(
            fileData,
            UploadDirectory.AVATAR.path,
            RoomSettingModelUploadFileClosure2x1(it)
        )
    }

    /**
     * Turns the caller's tag into the outTime value sent by kickOutToRoom.
     */
    private fun getKickOutTime(tag: Int): Int {
        return when (tag) {
            1 -> 60
            2 -> 10080
            3 -> 43200
            else -> 10
        }
    }
}
