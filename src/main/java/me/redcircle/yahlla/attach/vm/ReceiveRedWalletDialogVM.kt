/*
 * Fetches a red wallet's sender profile and claims a red wallet over the API, publishing each
 * response's data through LiveData for observers. A claim also posts a balance refresh event
 * before its result is published.
 */
package me.redcircle.yahlla.attach.vm

import androidx.lifecycle.MutableLiveData

import com.calverex.common.base.BaseViewModel
import com.calverex.common.entity.UserProfile

import kotlinx.coroutines.Job

import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.app.event.RefreshBalanceEvent
import me.redcircle.yahlla.app.utils.HttpUtils
import me.redcircle.yahlla.attach.entity.ReceiveRedWallet
import me.redcircle.yahlla.attach.repository.APIService

class ReceiveRedWalletDialogVM : BaseViewModel() {

    /**
     * Built on first access, so the service is only created once a request runs, then reused.
     */
    private val apiService by lazy { HttpManager.get().create(APIService::class.java) }

    val senderLive = MutableLiveData<UserProfile>()
    val receiveLive = MutableLiveData<ReceiveRedWallet>()

    fun getSender(redWalletId: String) = launch {
        val response = apiService.getRedWalletSender(redWalletId)

        senderLive.postValue(response.aPIData)
    }

    fun receive(redWalletId: Long) = launch {
        val param = HttpUtils.paramToJson("id:$redWalletId")

        val response = apiService.receiveRedWallet(param)

        // Posted before receiveLive updates, whatever data the claim response carries.
        RefreshBalanceEvent().post()
        receiveLive.postValue(response.aPIData)
    }

}
