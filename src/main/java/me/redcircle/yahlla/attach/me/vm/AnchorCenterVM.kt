/*
 * Loads anchor center data for a user and date type through one lazily created API service and
 * publishes it to dataLive. Returning the Job lets callers cancel a pending load.
 */
package me.redcircle.yahlla.attach.me.vm

import androidx.lifecycle.MutableLiveData

import com.calverex.common.base.BaseViewModel
import com.calverex.common.entity.AnchorCenter

import kotlinx.coroutines.Job

import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.attach.repository.APIService

class AnchorCenterVM : BaseViewModel() {
    private val apiService by lazy {
        HttpManager.get().create(APIService::class.java)
    }

    val dataLive = MutableLiveData<List<AnchorCenter>>()

    /**
     * When callers omit dateType it is "DAILY".
     */
    fun getAnchorCenterData(dateType: String = "DAILY", lastId: String, userId: String): Job {
        return launch({
            apiService.getAnchorCenterData(dateType = dateType, lastId = lastId, userId = userId)
                .apply { dataLive.postValue(aPIData) }
        }, {
            // An empty list is posted here, so observers always get a non-null list and can stop
            // loading.
            dataLive.postValue(ArrayList())
        })
    }
}
