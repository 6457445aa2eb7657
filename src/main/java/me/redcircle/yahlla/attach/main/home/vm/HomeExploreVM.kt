/*
 * Fetches home-screen data through a lazily created APIService and publishes it through three
 * LiveData fields. Banners are posted unchanged, and a dialog event is raised for one marked as a
 * home alert. The country list is cut to five entries, gets a World entry, and has one entry
 * selected. Rooms are fetched per country, with reported users removed. Country and room results
 * are also written to RoomCache.
 */
package me.redcircle.yahlla.attach.main.home.vm

import androidx.lifecycle.MutableLiveData
import com.calverex.common.base.BaseViewModel
import com.calverex.common.entity.HomeBanner
import com.calverex.common.entity.ShowHomeBannerDialogEvent
import com.calverex.common.utils.InfoUtils
import kotlinx.coroutines.Job
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.attach.RoomCache
import me.redcircle.yahlla.attach.repository.APIService
import me.redcircle.yahlla.mvp.model.entity.CountryModel
import me.redcircle.yahlla.mvp.model.entity.RoomDetailResponse
import java.util.Locale

class HomeExploreVM : BaseViewModel() {

    val apiService: APIService by lazy {
        HttpManager.get().create(APIService::class.java)
    }

    val roomListLive = MutableLiveData<List<RoomDetailResponse>>()//房间列表
    val bannerLive = MutableLiveData<List<HomeBanner>>()//首页横幅
    val topCountryLive = MutableLiveData<ArrayList<CountryModel>>()//列表横向国家TAG

    /*****
     *
     * 获取首页横幅列表
     *
     */
    fun initBannerList() = launch {
        val list = apiService.getHomeBannerList().apiData
        // find returns only the first match, so each call posts at most one dialog event, even
        // when several banners contain HOME_ALERT.
        val bannerAlert = list.find { it.displayPosition.contains("HOME_ALERT") }
        if (bannerAlert != null) {
            ShowHomeBannerDialogEvent(bannerAlert).post()
        }
        bannerLive.postValue(list)
    }

    /*****
     *
     * 获取首页横向国家TAG
     *
     */
    fun initTopCountry() = launch {
        val apiData = apiService.getTopCountry().apiData
        val list = ArrayList<CountryModel>()
        // minOf keeps the index in range for short responses; for example, 3 countries give
        // indices 0..2, and the list holds 4 entries once World is added.
        for (index in 0 until minOf(5, apiData.size)) {
            list.add(apiData[index])
        }
        list.add(CountryModel("", "", "", "", "World", "", ""))//添加自己一个 World
        // The device locale's region code is matched against alphaTwo; when nothing matches, the
        // appended World entry is the one selected.
        val hasCountry = list.any { it.alphaTwo == Locale.getDefault().country }
        if (hasCountry) {
            list.first { Locale.getDefault().country == it.alphaTwo }.isSelected = true
        } else { //没有当前国家则把World选中
            list.last().isSelected = true
        }
        topCountryLive.postValue(list)
        RoomCache.setCountryList(list)
    }

    /*****
     *
     * 刷新首页房间列表
     *
     */
    fun getRoomListByCountry(countryName: String) = launch({
        // Only the exact literal "World" calls getOtherCountry; any other name is looked up by
        // tag.
        val apiData = if (countryName != "World") {
            apiService.getRoomByTag(countryName).apiData
        } else {
            apiService.getOtherCountry().apiData
        }.filter {
            !InfoUtils.reportHistory.contains(
                it.userProfile?.userId().toString()
            )
        }
        roomListLive.postValue(apiData.toMutableList())
        RoomCache.setExplorerRoomList(apiData)
    }, { roomListLive.postValue(ArrayList()) })
}
