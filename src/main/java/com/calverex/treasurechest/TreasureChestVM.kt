/*
 * Loads a room's treasure chest gift configuration and then its game progress, publishing each
 * through LiveData. Both requests use mRoomId, so the caller must set it first. The gift list is
 * always posted as a non-null list. Progress falls back to a locally built default when the
 * response has no body.
 */
package com.calverex.treasurechest

import androidx.lifecycle.MutableLiveData
import com.calverex.common.base.BaseViewModel
import com.calverex.treasurechest.repository.APIService
import com.calverex.treasurechest.repository.RoomBoxConfig
import com.calverex.treasurechest.repository.TreasureChestProgress
import com.calverex.treasurechest.repository.TreasureChestProgressRule
import me.redcircle.utils.http.HttpManager

class TreasureChestVM : BaseViewModel() {

    private val apiService: APIService by lazy {
        HttpManager.get().create(APIService::class.java)
    }

    /**
     * Must hold a numeric id before getGiftConfig runs; toLong throws NumberFormatException on
     * this empty default or on any non-numeric text.
     */
    var mRoomId: String = ""

    val giftConfigLive: MutableLiveData<ArrayList<RoomBoxConfig>> =
        MutableLiveData()

    val gameProgressLive: MutableLiveData<TreasureChestProgress> = MutableLiveData()

    fun getGiftConfig() = launch({
        val giftConfig =
            apiService.getGiftConfig(mRoomId.toLong()).apiData
        // Null entries are dropped, and null data becomes an empty list, so observers never
        // receive null from this line.
        giftConfigLive.postValue(giftConfig?.filterNotNull()?.let { ArrayList(it) } ?: arrayListOf())

        val progressResponse = apiService.queryGameProgress(mRoomId.toLong())
        // A missing body yields a default progress for this room with
        // TreasureChestProgressRule(1), so observers still get a value.
        if (progressResponse.body == null) {
            gameProgressLive.postValue(
                TreasureChestProgress(
                    roomId = mRoomId,
                    rule = TreasureChestProgressRule(1)
                )
            )
        } else {
            gameProgressLive.postValue(progressResponse.apiData)
        }
    }, {
        // Runs as launch's second block and posts an empty gift list in place of stale or missing
        // data.
        giftConfigLive.postValue(arrayListOf())
    })

    fun getGameProgress() = launch {

    }
}
