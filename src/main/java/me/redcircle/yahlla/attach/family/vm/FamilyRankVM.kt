/*
 * Fetches the ranking data with one request and posts it to mInfoLive.
 */
package me.redcircle.yahlla.attach.family.vm

import androidx.lifecycle.MutableLiveData
import com.calverex.common.base.BaseViewModel
import com.calverex.common.entity.FamilyRankData
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.attach.family.FamilyAPIService

/**
 * The weekly and monthly family ranking (FamilyRankActivity), with my family's entry in each.
 */
class FamilyRankVM : BaseViewModel() {
    private val apiService: FamilyAPIService by lazy {
        HttpManager.get().create(FamilyAPIService::class.java)
    }

    val mInfoLive = MutableLiveData<FamilyRankData>()

    fun getRankData(familyId: Long) = launch({
        mInfoLive.postValue(apiService.getFamilyRankData().apiData)
    }, {
        // Failures go to handleException first, then to onError.
        handleException(it)
        onError(it)
    })
}
