/*
 * Loads the data for a home screen of rooms and publishes each result through LiveData fields for
 * observers to read. Each public method starts a coroutine through the inherited launch, calls
 * APIService, often drops rooms whose owner id is in InfoUtils.reportHistory, and posts the
 * result. The second lambda given to launch receives the failure. Some methods also write shared
 * state in InfoUtils and RoomCache, such as the current room id and cached room lists.
 * initDiscoverFragment runs three private loaders in sequence, and each catches its own exception
 * so one failed request does not stop the next.
 */
package me.redcircle.yahlla.attach.main.home.vm

import androidx.lifecycle.MutableLiveData
import com.calverex.common.UserType
import com.calverex.common.base.BaseViewModel
import com.calverex.common.entity.HomeBanner
import com.calverex.common.entity.PopularMarquee
import com.calverex.common.entity.ShowHomeBannerDialogEvent
import com.calverex.common.entity.UserLevel
import com.calverex.common.utils.InfoUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import me.redcircle.yahlla.attach.RoomCache
import me.redcircle.yahlla.attach.event.EnterRoomEvent
import me.redcircle.yahlla.attach.repository.APIService
import me.redcircle.yahlla.mvp.model.entity.CountryModel
import me.redcircle.yahlla.mvp.model.entity.RoomDetailPage
import me.redcircle.yahlla.mvp.model.entity.RoomDetailResponse

class PopularVM : BaseViewModel() {
    internal val apiService: APIService by lazy(PopularVMApiServiceClosure2)
    val mHeadRoomListLD = MutableLiveData<List<RoomDetailPage>>()
    val bannerLive = MutableLiveData<List<HomeBanner>>()
    val roomListLive = MutableLiveData<ArrayList<RoomDetailResponse>>()
    /**
     * Backing list for roomListLive, cleared and refilled in place. On failure it is posted as it
     * stands, which is empty if the request failed after the clear.
     */
    private val mRoomList = arrayListOf<RoomDetailResponse>()
    val createRoomLive = MutableLiveData<RoomDetailPage>()
    val marqueeLive = MutableLiveData<List<PopularMarquee>>()

    val hotRoomList = MutableLiveData<List<RoomDetailResponse>>()
    val newRoomList = MutableLiveData<List<RoomDetailResponse>>()
    val topCountryLive = MutableLiveData<List<CountryModel>>()

    fun initBannerList() = launch({
        val bannerList: List<HomeBanner> = apiService.getHomeBannerList().apiData

        // Only the first banner whose displayPosition contains "HOME_ALERT" triggers the dialog
        // event. The full list, including that banner, is still posted to bannerLive.
        val bannerToShow = bannerList.firstOrNull { it.displayPosition.contains("HOME_ALERT") }
        bannerToShow?.let {
            ShowHomeBannerDialogEvent(it).post()
        }

        bannerLive.postValue(bannerList)
    })

    /**
     * lastId and type are passed unchanged to getHomeRoomPage.
     */
    fun getHeadData(lastId: String = "", type: String = "trace") = launch({
        val room = apiService.getRoomDetail()


        val homeRoomPage = apiService.getHomeRoomPage(type, lastId)


        val dataList = homeRoomPage.apiData
        // When status is true, an entry keyed by InfoUtils.userId is inserted at index 0, so it
        // heads both the cached and the posted lists. When body is null, that entry has no
        // roomProfile.
        when {
            room.status -> {
                when {
                    room.body == null -> dataList.add(0, RoomDetailPage(InfoUtils.userId))

                    else -> {
                        val item = RoomDetailPage(InfoUtils.userId)
                        item.roomProfile = room.body
                        dataList.add(0, item)
                        // Records the id of the user's existing room as the current room.
                        InfoUtils.roomId = room.apiData.id
                    }
                }
                // Keep YAHLLA rooms, plus the user's own room unless its owner was reported
                RoomCache.historyRoomList =
                    dataList.filter {
                        it.roomProfile?.userProfile?.originSys == "YAHLLA" ||
                                (it.id == InfoUtils.userId && !InfoUtils.reportHistory.contains(
                                    it.roomProfile?.userProfile?.userId().toString()
                                ))
                    }



            }
        }
        // Uses the same predicate as the cache filter, so the posted list is filtered even when
        // status is false and no own entry was added.
        val list = dataList.filter {
            it.roomProfile?.userProfile?.originSys == "YAHLLA" ||
                    (it.id == InfoUtils.userId && !InfoUtils.reportHistory.contains(
                        it.roomProfile?.userProfile?.userId().toString()
                    ))
        }
        mHeadRoomListLD.postValue(list)
    }, {
        // On failure, posts a single entry for the user's own room built by buildMyRoom, so the
        // head list still holds the user's slot.
        val first = RoomDetailPage(InfoUtils.user.id)
        first.roomProfile = buildMyRoom()
        mHeadRoomListLD.postValue(arrayListOf(first))
    })

    fun getRoomDetail() = launch({
        mRoomList.clear()
        val hotRoomList = apiService.getHomeDiscovery().apiData.filter { !InfoUtils.reportHistory.contains(it.userProfile?.userId().toString()) }
        RoomCache.hotRoomList = hotRoomList
        mRoomList.addAll(hotRoomList)
        roomListLive.postValue(mRoomList)
    }, {
        roomListLive.postValue(mRoomList)
    })

    fun createRoom() = launch({
        // Runs the create request on Dispatchers.IO. The returned room becomes the current room,
        // an EnterRoomEvent is posted, and the room is published via createRoomLive.
        val createRoomResult = withContext(Dispatchers.IO, PopularVMCreateRoomResultClosure1x1(this@PopularVM))
        InfoUtils.roomId = createRoomResult.id
        EnterRoomEvent(createRoomResult.id).post()
        val roomDetailPage = RoomDetailPage(createRoomResult.id)
        roomDetailPage.roomProfile = createRoomResult
        createRoomLive.postValue(roomDetailPage)
    }, {
        // Resets InfoUtils.roomId so it keeps no value after a failed creation.
        InfoUtils.roomId = ""
        handleException(it)
    })


    /**
     * Builds a placeholder room for the current user with empty text fields, level zero and type
     * HOMEOWNER. It is called only from getHeadData's failure path.
     */
    private fun buildMyRoom(): RoomDetailResponse {
        return RoomDetailResponse(InfoUtils.userId, "", "0", "",
                "", "", "", UserType.HOMEOWNER, 0, UserLevel(0, 0), "",
                true, true, null, null, null, null)
    }

    fun getLeaderBroad() = launch({
        val apiData = apiService.getHomeLeadBoardTop().apiData
        val marqueeList = mutableListOf<PopularMarquee>()
        // Each of the three leaderboard lists adds at most its first entry, tagged 0, 1 or 3.
        // Empty lists are skipped, so marqueeList holds zero to three items.
        apiData.roomGifts.firstOrNull()?.let { marqueeList.add(PopularMarquee(0, it.roomCover)) }
        apiData.receiveGiftUser.firstOrNull()?.let { marqueeList.add(PopularMarquee(1, it.userAvatar)) }
        apiData.wealthUser.firstOrNull()?.let { marqueeList.add(PopularMarquee(3, it.userAvatar)) }
        marqueeLive.postValue(marqueeList)
    })


    /**
     * Runs the three loaders one after another in one coroutine. They post to separate LiveData,
     * so the order only affects timing.
     */
    fun initDiscoverFragment() = launch({
        getNewRooms()
        getCountries()
        getDiscoverRoom()
    })

    private suspend fun getDiscoverRoom() {
        try {
            val reportHistory = InfoUtils.reportHistory
            val otherCountry = apiService.getOtherCountry().apiData.filter { !reportHistory.contains(it.userProfile?.userId().toString()) }
            hotRoomList.postValue(otherCountry)
        } catch (e: Exception) {
            // Handles the error on the main dispatcher by a closure given this and the exception.
            withContext(Dispatchers.Main, PopularVMGetDiscoverRoomClosure2(this, e))
        }
    }

    private suspend fun getNewRooms() {
        try {
            val newRoom = apiService.getNewRoom().apiData
            newRoomList.postValue(newRoom)
        } catch (e: Exception) {
            withContext(Dispatchers.Main, PopularVMGetNewRoomsClosure2(this, e))
        }
    }

    private suspend fun getCountries() {
        try {
            // Keeps at most five countries and appends a "World" entry. For example, eight
            // returned countries yield five plus World, six items in all.
            val countries = apiService.getTopCountry().apiData.take(5).toMutableList()
            countries.add(CountryModel("", "", "",  "", "World", "", ""))
            topCountryLive.postValue(countries.toList())
        } catch (e: Exception) {
            withContext(Dispatchers.Main, PopularVMGetCountriesClosure2(this, e))
        }
    }

    /**
     * On failure, hotRoomList is set to an empty list before the exception is handled, so an
     * earlier country's rooms are not left in it.
     */
    fun getRoomListByCountry(countryName: String) = launch(PopularVMGetRoomListByCountryClosure(countryName, this), {
        hotRoomList.postValue(arrayListOf())
        handleException(it)
    })
}
