/*
 * Fetches three account flags from the backend and publishes each one through its own LiveData for
 * observers. Every query runs inside launch and uses postValue, so observers receive results on
 * the main thread once the call returns.
 */
package me.redcircle.yahlla.attach.me.vm

import androidx.lifecycle.MutableLiveData

import com.calverex.common.base.BaseViewModel

import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.attach.entity.AnchorType
import me.redcircle.yahlla.attach.repository.APIService

class SettingVM : BaseViewModel() {
    fun isBroadCast() =
        launch {

            // apiData must be an AnchorType; only its userRole reaches reqResultLive.
            val data = apiService.checkIdentity().apiData as AnchorType

            reqResultLive.postValue(data.userRole)
        }

    val reqResultLive = MutableLiveData<String>()

    fun isFreight() =
        launch {

            val data = apiService.isFreight().apiData as Boolean
            isFreightLive.postValue(data)

        }

    val isFreightLive = MutableLiveData<Boolean>()


    fun isBD() = launch {
        isShowBD.postValue(
            apiService
                .isBD().apiDataOrNull == true
        )
    }

    val isShowBD = MutableLiveData<Boolean>()


    private val apiService: APIService by lazy {
        HttpManager.get().create(APIService::class.java)
    }

}
