/*
 * Fetches every family level from FamilyAPIService in one call and publishes the list on
 * mLevelLive for observers. The service is created lazily from HttpManager on first use.
 */
package me.redcircle.yahlla.attach.family.vm

import androidx.lifecycle.MutableLiveData
import com.calverex.common.base.BaseViewModel
import com.calverex.common.entity.FamilyLevel
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.attach.family.FamilyAPIService
import java.util.ArrayList

class FamilyLevelVM : BaseViewModel() {
    private val apiService: FamilyAPIService by lazy {
        HttpManager.get()
            .create(FamilyAPIService::class.java)
    }

    val mLevelLive = MutableLiveData<ArrayList<FamilyLevel>>()

    fun getAllLevel() = launch({
        mLevelLive.postValue(apiService.getAllLevel().apiData)
    })
}
