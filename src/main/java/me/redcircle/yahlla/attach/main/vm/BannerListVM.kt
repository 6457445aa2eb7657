/*
 * Fetches the home banner list through an API service created by HttpManager, inside the base view
 * model's launch, and publishes the result to bannerLive.
 */
package me.redcircle.yahlla.attach.main.vm

import androidx.lifecycle.MutableLiveData
import com.calverex.common.base.BaseViewModel
import com.calverex.common.entity.HomeBanner
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.attach.repository.APIService

class BannerListVM: BaseViewModel() {
    private val apiService by lazy { HttpManager.get().create(APIService::class.java) }

    val bannerLive = MutableLiveData<List<HomeBanner>>()
    fun initBannerList() = launch {
        apiService.getHomeBannerList().getAPIData()
                .apply {
                    // postValue may be called from any thread and hands the list to observers on
                    // the main thread.
                    bannerLive.postValue(this)
                }
    }

}
