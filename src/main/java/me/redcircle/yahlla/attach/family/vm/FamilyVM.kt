/*
 * Loads a family's profile, members, online rooms and unread message count from FamilyAPIService
 * and publishes each result through its own LiveData for an observing screen. Each public method
 * runs its requests one after another inside launch, then hands results over with postValue.
 * Member results are paired with a Boolean: false from getFamilyInfo, the caller's isMore flag
 * from getMemberList. Role changes, joining and leaving each report through separate LiveData.
 */
package me.redcircle.yahlla.attach.family.vm

import androidx.lifecycle.MutableLiveData
import com.calverex.common.base.BaseViewModel
import com.calverex.common.entity.FamilyInfo
import com.calverex.common.entity.FamilyMember
import com.calverex.common.instance.MainInstance
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.app.utils.HttpUtils
import me.redcircle.yahlla.attach.family.FamilyAPIService
import me.redcircle.yahlla.mvp.model.entity.RoomDetailResponse

class FamilyVM : BaseViewModel() {
    /**
     * Built from HttpManager on first use, so no service is created until a request is made.
     */
    private val apiService: FamilyAPIService by lazy {
        HttpManager.get().create(FamilyAPIService::class.java)
    }
    val mInfoLive = MutableLiveData<FamilyInfo>()
    /**
     * The first element is the isMore flag; the second is the page of members with the order info
     * entry at index 0.
     */
    val mMemberLive = MutableLiveData<Pair<Boolean, ArrayList<FamilyMember>>>()
    /**
     * Holds the user id and the role key that was applied, or "REMOVE" when the member was
     * removed.
     */
    val mRoleLive = MutableLiveData<Pair<Long, String>>()
    val mRoomLive = MutableLiveData<ArrayList<RoomDetailResponse>>()

    val mJoinLive = MutableLiveData<Boolean>()

    val mMessageNumber = MutableLiveData<Int>()


    val exitFamilyLive = MutableLiveData<Boolean>()

    fun getFamilyInfo(familyId: Long, pageNo: Int = 0, pageSize: Int = 20) = launch {
        val familyInfo = apiService.getFamilyInfo(familyId).getAPIData() as FamilyInfo
        mInfoLive.postValue(familyInfo)

        val orderInfo = apiService.getFamilyOrderInfo(familyId).getAPIData() as FamilyMember

        // the order info entry heads the member list as admin
        orderInfo.memberRole = "ADMIN"

        val memberList =
            apiService.getFamilyMemberList(familyId, pageNo, pageSize).getAPIData() as ArrayList<FamilyMember>
        //获取房间数据
        val roomListResp = apiService.getOnlineRoom(familyId).getAPIData() as ArrayList<RoomDetailResponse>
        mRoomLive.postValue(roomListResp)
        // The order info entry is inserted at the front of every fetched page, including pages
        // after the first.
        memberList.add(0, orderInfo)
        mMemberLive.postValue(Pair(false, memberList))
    }

    fun getMessageNumber() = launch {
        val result = apiService.getFamilyMsg()
        // A failed status posts a count of 0 instead of reading the data.
        if (!result.status) {
            mMessageNumber.postValue(0)
            return@launch
        }
        // Only the list's size is used; three messages post 3.
        val size = (result.getAPIData() as List<*>).size
        mMessageNumber.postValue(size)
    }

    fun getMemberList(
        familyId: Long,
        pageNo: Int = 0,
        pageSize: Int = 20,
        isMore: Boolean = false
    ) = launch {
        val orderInfo = apiService.getFamilyOrderInfo(familyId).getAPIData() as FamilyMember
        val memberList =
            apiService.getFamilyMemberList(familyId, pageNo, pageSize).getAPIData() as ArrayList<FamilyMember>
        memberList.add(0, orderInfo)
        mMemberLive.postValue(Pair(isMore, memberList))
    }

    fun notifyRole(userId: Long, role: Int) = launch {
        // Role 0 sets MANAGE, 1 sets MEMBER and 2 removes the member; any other value sends no
        // request and posts nothing.
        when (role) {
            0 -> {
                val param = HttpUtils.paramToJson("authorizedMemberId:$userId", "roleKey:MANAGE")
                apiService.notifyRole(param).getAPIData()
                mRoleLive.postValue(Pair(userId, "MANAGE"))
            }
            1 -> {
                val param = HttpUtils.paramToJson("authorizedMemberId:$userId", "roleKey:MEMBER")
                apiService.notifyRole(param).getAPIData()
                mRoleLive.postValue(Pair(userId, "MEMBER"))
            }
            2 -> {
                apiService.removeMember(userId).getAPIData()
                mRoleLive.postValue(Pair(userId, "REMOVE"))
            }
        }
    }

    fun joinFamily(familyId: Long) = launch {
        val param = HttpUtils.paramToJson("familyId:$familyId")
        val result = apiService.joinFamily(param)
        // Posts the success flag whether it is true or false.
        mJoinLive.postValue(result.isSuccess)
    }

    fun exitFamily() = launch {
        // exitFamilyLive is posted true once this call returns, whatever its success flag, and the
        // cached family info is then cleared.
        apiService.memberExitFamily().isSuccess
        exitFamilyLive.postValue(true)
        MainInstance.get().familyInfo = null
    }
}
