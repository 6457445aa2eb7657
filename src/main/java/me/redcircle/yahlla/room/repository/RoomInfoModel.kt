/*
 * Wraps room-scoped network calls for one room id in suspend functions. Each one switches to the
 * IO dispatcher, calls the lazily created APIService and returns the response's aPIData, sometimes
 * reshaped. The room id given at construction goes with most requests, while the user lookups send
 * only a user id. Exceptions reach the caller, except in getOnlineMemberList.
 */
package me.redcircle.yahlla.room.repository

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calverex.common.base.BaseModel
import com.calverex.common.entity.ContributionLevel
import com.calverex.common.entity.OtherRoomSetting
import com.calverex.common.entity.RoomBadge
import com.calverex.common.ext.addParameter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.attach.repository.APIService
import me.redcircle.yahlla.mvp.model.entity.Role
import me.redcircle.yahlla.mvp.model.entity.UserInfoDetail
import me.redcircle.yahlla.mvp.model.main.home.trtcvoiceroom.model.MemberEntity

class RoomInfoModel(private val mRoomId: String) : BaseModel() {

    /**
     * Created on first use, so HttpManager is first asked for a service only when a request runs.
     */
    private val apiService: APIService by lazy {
        HttpManager.get()
            .create(APIService::class.java)
    }

    suspend fun getManagerAuth(): ArrayList<Role.Resources.RoleType>? = withContext(Dispatchers.IO) {
        apiService.getManagerAuth("ROOM", mRoomId).aPIData.resources?.ROOM
    }

    suspend fun getContribution(): String = withContext(Dispatchers.IO) {
        apiService.contribution(mRoomId).aPIData
    }


    suspend fun getMemberInfo(userId: String): MemberEntity? = withContext(Dispatchers.IO) {
        // Fetches the same user data as getRoomUser, then converts it through VoiceRoom's builder,
        // whose result may be null.
        VoiceRoom.get().buildMemberEntity(
            apiService.getUserById(userId, true).aPIData
        )
    }

    suspend fun getRoomUser(userId: String): UserInfoDetail = withContext(Dispatchers.IO) {
        apiService.getUserById(userId, true).aPIData
    }

    suspend fun getRoomBadge(): List<RoomBadge?>? = withContext(Dispatchers.IO) {
        apiService.getRoomBadge(mRoomId).aPIData
    }

    suspend fun checkRoomSubscriptionState(): OtherRoomSetting = withContext(Dispatchers.IO) {
        // The cast throws if the data is not a JsonObject, and a missing key leaves json[...]
        // null, so asBoolean fails.
        val json = apiService.checkIsJoinOrFollow(mRoomId).aPIData as JsonObject
        return@withContext OtherRoomSetting(
            json["followRoom"].asBoolean, json["joinRoom"].asBoolean
        )
    }


    suspend fun getRoomLevel() = withContext(Dispatchers.IO) { apiService.getRoomLevel(mRoomId).aPIData }


    suspend fun getRoomMember(userId:String) = withContext(Dispatchers.IO){
        val params = JsonObject()
            .addParameter("roomId", mRoomId)
            .addParameter("userId", userId)
        // Sends the roomId and userId object as a string through paramToJsonMD5, expects the
        // response data to be a JSON string, and parses it with Gson.
        val apiData = apiService.getUserRoomById(params.toString().paramToJsonMD5()).aPIData as String
        val mGson = Gson()
        mGson.fromJson(apiData, UserInfoDetail::class.java)
    }
    suspend fun getRoomMemberList(lastId: String = "",searchWord: String="") : List<MemberEntity> = withContext(Dispatchers.IO){
        // Both filters default to empty strings and are sent unchanged; the result is copied into
        // a list.
        apiService.getMemberList(mRoomId,lastId,searchWord).aPIData.toList()
    }

    suspend fun getOnlineMemberList(roomId:String=mRoomId): List<MemberEntity> = withContext(Dispatchers.IO){
        // Any error, including a failed cast, returns an empty list, so callers cannot tell a
        // failure from a room with no one online.
        try {
            apiService.getRoomOnlineUser(roomId,"").aPIData as List<MemberEntity>
        }catch (e:Throwable){
            emptyList()
        }
    }
}
