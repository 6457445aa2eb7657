/*
 * Fetches the room first-recharge reward list and publishes it through mGiftListLive, posting from
 * the coroutine so observers receive it on the main thread.
 */
package me.redcircle.yahlla.attach.vm

import androidx.lifecycle.MutableLiveData
import com.calverex.common.base.BaseViewModel
import com.calverex.common.entity.RoomFirstRechargeReward
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.attach.repository.APIService

class FirstRechargeRewardVM : BaseViewModel() {

    private val apiService by lazy { HttpManager.get().create(APIService::class.java) }

    val mGiftListLive = MutableLiveData<List<RoomFirstRechargeReward>>()

    fun getGiftList() = launch {
        val result = apiService.getRoomFirstRechargeReward()
        mGiftListLive.postValue(result.aPIData)
    }

}
