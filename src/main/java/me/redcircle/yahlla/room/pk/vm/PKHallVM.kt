/*
 * Holds the state for a PK hall screen: it sends propose, accept and cancel requests and fetches
 * the running PK, waiting PK and winner lists through APIService. Each request runs in its own
 * launch block. Propose, accept and cancel report their outcome as a signed status code on
 * liveData. The two PK lists are published through LiveData and also copied into plain fields.
 * Room ids come from the current VoiceRoom unless a caller passes one.
 */
package me.redcircle.yahlla.room.pk.vm

import androidx.lifecycle.MutableLiveData

import com.google.gson.JsonObject
import com.calverex.common.base.BaseViewModel

import kotlinx.coroutines.Job

import me.redcircle.utils.http.CommonResponse
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.attach.repository.APIService
import me.redcircle.yahlla.room.pk.PKUserInfo
import me.redcircle.yahlla.room.pk.PKWaitEntity
import me.redcircle.yahlla.room.pk.PKingEntity

class PKHallVM : BaseViewModel() {

    private val apiService by lazy { HttpManager.get().create(APIService::class.java) }

    /**
     * Status codes: 1, 2 and 3 mean a successful propose, accept and cancel; -1, -2 and -3 mean
     * the matching request failed.
     */
    val liveData = MutableLiveData<Int>()

    /**
     * Gets the accepted room id before liveData gets 2, so an observer of both sees the id first.
     */
    val acceptPKLive = MutableLiveData<String>()

    val startedListLive = MutableLiveData<List<PKingEntity>>()

    val waitListLive = MutableLiveData<List<PKWaitEntity>>()

    /**
     * Holds the last non-empty page fetched; each fetch replaces the contents rather than
     * appending.
     */
    val mStartedList = arrayListOf<PKingEntity>()

    val mWaitList = arrayListOf<PKWaitEntity>()

    val winnerListLive = MutableLiveData<List<PKUserInfo>>()

    /**
     * Read from the current VoiceRoom on every access, so it tracks whichever room is active now.
     */
    val mRoomID: String
        get() {
            return VoiceRoom.get().roomEntity.roomProfile.id
        }

    /**
     * 发起PK
     */
    fun proposalPK(minute: Int, type: String, roomId: String = VoiceRoom.get().roomEntity.roomProfile.id) = launch({
        // The default roomId is evaluated when the call is made, and the minute argument is sent
        // as pkDuration.
        val response = apiService.proposalPK(
                JsonObject().apply {
                    addProperty("roomId", roomId)
                    addProperty("pkDuration", minute)
                    addProperty("pkType", type)
                })
        response.isSuccess()
        liveData.postValue(1)
    }, {
        // This second block is the failure path: it posts the negative code and then passes the
        // error to handleException.
        liveData.postValue(-1)
        handleException(it)
    })

    /**
     * 接受PK
     */
    fun acceptPK(id: String, roomId: String = VoiceRoom.get().roomEntity.roomProfile.id) = launch({
        val response = apiService.acceptPK(
                JsonObject().apply {
                    addProperty("roomId", roomId)
                    addProperty("pkId", id)
                })
        response.isSuccess()
        acceptPKLive.postValue(roomId)
        liveData.postValue(2)
    }, {
        liveData.postValue(-2)
        handleException(it)
    })

    /**
     * 取消PK
     */
    fun cancelPK(id: String) = launch({
        val response = apiService.cancelPK(
                JsonObject().apply {
                    addProperty("id", id)
                })
        response.isSuccess()
        liveData.postValue(3)
    }, {
        liveData.postValue(-3)
        handleException(it)
    })


    /**
     * 获取 进行中的PK列表
     */
    fun getStartedList(lastId: String) = launch({
        val response = apiService.getStartedPKList(lastId, mRoomID)
        val item = response.APIData as List<PKingEntity>
        // An empty result returns early, so both the LiveData and mStartedList keep their previous
        // contents.
        if (item.isEmpty()) return@launch
        startedListLive.postValue(item)
        mStartedList.clear()
        mStartedList.addAll(item)
    })

    /**
     * 获取 等待中的PK列表
     */
    fun getWaitList(lastId: String) = launch({
        val response = apiService.getWaitPKList(lastId, mRoomID)
        val item = response.APIData as List<PKWaitEntity>
        // Same early return as the running list: an empty result leaves mWaitList and waitListLive
        // unchanged.
        if (item.isEmpty()) return@launch
        waitListLive.postValue(item)
        mWaitList.clear()
        mWaitList.addAll(item)
    })

    /**
     * 获取赢家
     */
    fun getWinnerList() = launch({
        val response = apiService.getWinnerByPK()
        val item = response.APIData as List<PKUserInfo>
        // Unlike the two PK lists, the winner list is posted even when empty and is not kept in a
        // field.
        winnerListLive.postValue(item)
    })

}
