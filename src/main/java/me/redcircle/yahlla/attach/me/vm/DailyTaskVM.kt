/*
 * Loads the daily task list and appends a first-recharge entry whose status comes from a separate
 * award-status request, then publishes the combined list on taskLive. The two claim methods call
 * their reward endpoints and then post a RECEIVED entry on receiveLive, so observers can update
 * one task without reloading the list.
 */
package me.redcircle.yahlla.attach.me.vm

import androidx.lifecycle.MutableLiveData
import com.calverex.common.base.BaseViewModel
import com.calverex.common.entity.DailyCompleted
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.app.utils.HttpUtils
import me.redcircle.yahlla.attach.repository.APIService

class DailyTaskVM : BaseViewModel() {

    private val apiService: APIService by lazy {
        HttpManager.get().create(APIService::class.java)
    }

    val taskLive = MutableLiveData<List<DailyCompleted>>()
    val receiveLive = MutableLiveData<DailyCompleted>()

    fun getTaskList() = launch {
        val response = apiService.dailyCompletedList()
        val result = response.aPIData
        // This request runs only after the task list request returns, because both run one after
        // the other inside the same coroutine.
        val procedureDeposit = apiService.firstRechargeIsDone().aPIData
        // The server's AVAILABLE becomes COMPLETED, the status the list uses for a claimable task.
        // Any status that is not listed maps to UN_CLAIMABLE.
        result.add(DailyCompleted("", "FIRST_RECHARGE", when (procedureDeposit.awardStatus) {
            "UN_CLAIMABLE" -> "UN_CLAIMABLE"
            "AVAILABLE" -> "COMPLETED"
            "RECEIVED" -> "RECEIVED"
            else -> "UN_CLAIMABLE"
        }))

        taskLive.postValue(result)
    }

    /**
     * * 领取每日任务奖励
     */
     fun receiveDailyTask(event: String) = launch {

        apiService.receiveDaily(HttpUtils.paramToJson("event:" + event,"rewardType:"+"GOLD")).aPIData
        // The RECEIVED entry is built locally from event, not taken from the reward call's
        // response.
        receiveLive.postValue(DailyCompleted("", event, "RECEIVED"))
    }

    /**
     * * 领取首充奖励
     */
     fun receiveFirstRecharge() = launch {

        apiService.receiveFirstRechargeTask().aPIData
        receiveLive.postValue(DailyCompleted("", "FIRST_RECHARGE", "RECEIVED"))
    }
}
