/*
 * View model that fetches the system configuration inside the base class's launch, unwraps the
 * response with getAPIData and publishes the result to configLive for observers such as the splash
 * screen.
 */
package me.redcircle.yahlla.attach.vm

import androidx.lifecycle.MutableLiveData
import com.calverex.common.base.BaseViewModel
import com.calverex.common.entity.SystemConfiguration
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.attach.repository.APIService

class SplashVM : BaseViewModel() {

    val configLive = MutableLiveData<SystemConfiguration>()

    fun getSystemConfig() = launch {
        HttpManager.get().create(APIService::class.java)
            .getSystemConfig()
            .getAPIData()
            .also {
                // postValue can be called from any thread, and observers receive the value on the
                // main thread.
                configLive.postValue(it)
            }
    }
}
