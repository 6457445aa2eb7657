/*
 * Loads the discover screen's country, gift wall and broadcast lists from APIService inside
 * BaseViewModel's launch, and publishes each through its own LiveData. postValue lets results be
 * set from a background thread.
 */
package me.redcircle.yahlla.main.discover.vm

import androidx.lifecycle.MutableLiveData

import com.calverex.common.base.BaseViewModel

import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.attach.repository.APIService
import me.redcircle.yahlla.mvp.model.entity.CountryModel
import me.redcircle.yahlla.mvp.model.entity.DiscoverGiftWallEntity
import me.redcircle.yahlla.mvp.model.entity.RoomBroadCastEntity

class DiscoverViewModel: BaseViewModel() {

    private val apiService by lazy {
        HttpManager.get().create(APIService::class.java)
    }

    val countryLive = MutableLiveData<List<CountryModel>>()
    val giftWallLive = MutableLiveData<List<DiscoverGiftWallEntity>>()
    val broadCastLive = MutableLiveData<List<RoomBroadCastEntity>>()

    fun getCountryList() = launch {
        // Keeps at most the first five countries; with the appended More entry the list holds up
        // to six.
        val result = apiService.getTopCountry().aPIData.take(5).toMutableList()
        result.add(CountryModel("","","","","More","",""))
        countryLive.postValue(result.toList())
    }

    fun getGiftWall() = launch {
        giftWallLive.postValue(apiService.getGiftWall().aPIData)
    }

    fun getBroadCastList() = launch {
        broadCastLive.postValue(apiService.getBroadCastList().aPIData)
    }
}
