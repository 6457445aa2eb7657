/*
 * Fetches the people the current user invited and that user's invite bill, one request after the
 * other. Each response whose status is false is replaced by an empty list. The results are posted
 * together as one pair on inviteLive.
 */
package me.redcircle.yahlla.attach.me.vm

import androidx.lifecycle.MutableLiveData
import com.calverex.common.InviteRecord
import com.calverex.common.base.BaseViewModel
import com.calverex.common.utils.InfoUtils
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.attach.repository.APIService
import me.redcircle.yahlla.mvp.model.entity.UserInfo

class InviteRecordVM : BaseViewModel() {

    private val apiService: APIService by lazy {
        HttpManager.get().create(APIService::class.java)
    }

    val inviteLive = MutableLiveData<Pair<ArrayList<UserInfo>, ArrayList<InviteRecord>>>()

    /**
     * The second lambda posts a pair of empty lists in place of the results, so observers still
     * receive a value.
     */
    fun getInviteRecordBill() = launch({
        val response = apiService.getInvitePeople(InfoUtils.getUser().account)
        val response1 = apiService.getInviteBill(InfoUtils.getUser().account)
        // A false status yields an empty list instead of reading aPIData.
        val people = if (response.status)
            response.aPIData
        else ArrayList<UserInfo>()

        val bill = if (response1.status)
            response1.aPIData
        else ArrayList<InviteRecord>()
        inviteLive.postValue(people to bill)
    }, { inviteLive.postValue(ArrayList<UserInfo>() to ArrayList<InviteRecord>()) })

}
