/*
 * Loads a user's profile data from the network and publishes each piece through its own
 * MutableLiveData for the screen to observe. Each public method runs its requests inside the base
 * class's launch, and some pass a second block that posts a fallback value such as zero counts or
 * an empty list. Values go out with postValue, so they can be set from a background thread.
 * getUserInfo is the main path: it fetches the profile, then props, gift wall, badges, CP and
 * family in turn, and only for other users goes on to the interview call and roles. It also writes
 * the wealth and charm levels into the shared MainInstance.
 */
package me.redcircle.yahlla.attach.me.vm

import androidx.lifecycle.MutableLiveData

import com.coder.zzq.smartshow.toast.SmartToast
import com.google.gson.JsonObject
import com.calverex.common.base.BaseViewModel
import com.calverex.common.entity.BadgeConfig
import com.calverex.common.entity.BadgeTables
import com.calverex.common.entity.CPInfo
import com.calverex.common.entity.FamilyInfo
import com.calverex.common.entity.PropsItem
import com.calverex.common.instance.MainInstance
import com.calverex.common.utils.InfoUtils

import java.util.ArrayList

import kotlinx.coroutines.Job

import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.HttpUtils
import me.redcircle.yahlla.attach.entity.FollowEntity
import me.redcircle.yahlla.attach.family.FamilyAPIService
import me.redcircle.yahlla.attach.repository.APIService
import me.redcircle.yahlla.mvp.model.entity.MyGift
import me.redcircle.yahlla.mvp.model.entity.Role
import me.redcircle.yahlla.mvp.model.entity.RoomDetailResponse
import me.redcircle.yahlla.mvp.model.entity.UserInfoDetail

class UserDetailVM : BaseViewModel() {

    /**
     * Built on first access through lazy and then reused by every request in this view model.
     */
    internal val apiService: APIService by lazy(UserDetailVMApiServiceClosure2)

    val followEntityLive = MutableLiveData<FollowEntity>()

    val roleLive = MutableLiveData<ArrayList<Role.Resources.RoleType>>()

    val mCPLive = MutableLiveData<CPInfo>()

    val isFriendLive = MutableLiveData<Boolean>()

    val propsListLive = MutableLiveData<List<PropsItem>>()

    val userInfoLive = MutableLiveData<UserInfoDetail>()

    val mFamilyInfo = MutableLiveData<FamilyInfo>()

    val giftListLive = MutableLiveData<ArrayList<MyGift>>()

    val badgeLive = MutableLiveData<ArrayList<BadgeTables>>()

    val currentRoomInfoLive = MutableLiveData<RoomDetailResponse>()

    val roomInfoLive = MutableLiveData<RoomDetailResponse>()

    val liveData = MutableLiveData<Int>()

    fun getRelationship(userId: String) = launch({
        val res = apiService.getRelationship(userId)
        val data = res.getAPIData<List<JsonObject>>()

        println("TAG_Debug_Following_info -> $data")
        // Counts start at zero, so a counterType missing from the response stays 0 and unknown
        // types are skipped. For example, [{counterType:FANS, quantity:5}, {counterType:INTERVIEW,
        // quantity:2}] gives followers 5, visitor 2 and following 0.
        val followEntity = FollowEntity(0, 0, 0)
        data.forEach {
            when (it["counterType"].asString) {
                "FANS" -> {
                    followEntity.followers = it["quantity"].asInt
                }
                "SUBSCRIPTION" -> {
                    followEntity.following = it["quantity"].asInt
                }
                "INTERVIEW" -> { followEntity.visitor = it["quantity"].asInt}
            }
        }
        followEntityLive.postValue(followEntity)

    }, {
        // The fallback block posts an all-zero entity so observers still receive counts.
        followEntityLive.postValue(FollowEntity(0, 0, 0))
    })


    /**
     * 获取用户信息
     * @param userId 用户id
     */
    fun getUserInfo(userId: String, isDetail: Boolean = false) = launch({
        // The steps below run one after another in one coroutine, so each request waits for the
        // previous one. apply returns the profile itself, so userInfo is that profile.
        val userInfo = apiService.getUserById(userId, isDetail).getAPIData<UserInfoDetail>()
                .apply {
                    userInfoLive.postValue(this)
                    // A null level is stored as 0 in the shared instance.
                    MainInstance.get().wealthLevel = (
                            this.wealthLevel?.toInt() ?: 0
                    )
                    MainInstance.get().charmLevel = (
                            this.charmLevel?.toInt() ?: 0
                    )
                    // The user counts as a friend only when changeFriend returns true. If it
                    // returns null or false, the user still counts when either the viewed user or
                    // the current user is in aSWAT_WHITE_LIST.
                    var isFriend = apiService.changeFriend(userId).getAPIDataOrNull<Boolean>() == true;
                    if(!isFriend){
                        isFriend = InfoUtils.getConfig().aSWAT_WHITE_LIST.contains(userId) || InfoUtils.getConfig().aSWAT_WHITE_LIST.contains(InfoUtils.getUserId());
                    }

                    isFriendLive.postValue(isFriend)
                }

        val propsList = apiService.getMyPropsList("RIDE", userId).getAPIData<List<PropsItem>>()
        propsListLive.postValue(propsList)
        val giftList = apiService.giftWall(userId).getAPIData<ArrayList<MyGift>>()
        giftListLive.postValue(giftList)

        // 获取徽章列表
        apiService.getUserBadgeById(userId).getAPIData<ArrayList<BadgeTables>>().run {
            // The first prop that is in use and has type NOBLE_VIP becomes a badge at index 0. For
            // example, badges [A, B] become [noble, A, B]. Without such a prop, the list is posted
            // unchanged.
            val npacPropsItem = userInfo.useProps
                    .find {
                        it.useProps && it.propsResources.type == "NOBLE_VIP"
                    }
            npacPropsItem?.apply {
                add(0, BadgeTables(true,
                        BadgeConfig(
                                propsResources.id,
                                propsResources.cover,
                                "",
                                animationUrl = propsResources.sourceUrl,
                        )
                ))
            }
            badgeLive.postValue(this)
        }

        val cpInfo = apiService.getCP(userId).getAPIDataOrNull<CPInfo>()
        // A missing CP is replaced by CPInfo(0, null), so observers always get a value.
        if (cpInfo != null)
            mCPLive.postValue(cpInfo)
        else
            mCPLive.postValue(CPInfo(0, null))

        val familyInfo = HttpManager.get().create(FamilyAPIService::class.java)
                .getFamilyInfoByUserId(userId).getAPIDataOrNull<FamilyInfo>()
        // The family may be null, and it is posted as is.
        mFamilyInfo.postValue(familyInfo)

        // On one's own profile an empty role list is posted and the method stops there, so the
        // interview call and the role lookup are skipped.
        if (InfoUtils.isMe(userId)) {
            roleLive.postValue(arrayListOf())
            return@launch
        }

        // The response of this call is not read.
        apiService.interview(userId)
        // Roles are requested for the current user, not the viewed one. If resources or USER is
        // null, roleLive keeps its old value.
        val roles = apiService.getManagerAuth("USER", InfoUtils.getUserId())
                .getAPIData<Role>().resources
                ?.USER
        roles?.apply {
            roleLive.postValue(this)
        }

    }, UserDetailVMGetUserInfoClosure2())

    /**
     * Refreshes only the gift wall. The fallback block posts an empty list.
     */
    fun getGifList(userId: String) = launch({
        val giftList = apiService.giftWall(userId).getAPIData<ArrayList<MyGift>>()
        giftListLive.postValue(giftList)
    }, {
        giftListLive.postValue(arrayListOf())
    })

    /**
     * 关注
     */
    fun follow(targetId: String) = launch({
        // The body is built from a "key:value" string by paramToJson. Nothing is posted back.
        apiService.follow(HttpUtils.paramToJson("userId:${targetId}"))
    })

    /**
     * This endpoint and the one in getRoomInfo feed separate live data, so observers can tell them
     * apart.
     */
    fun getCurrentRoomInfoById(userId: String) = launch({
        currentRoomInfoLive.postValue(
                apiService.getCurrentRoomCover(userId).getAPIData<RoomDetailResponse>()
        )
    })

    fun getRoomInfo(userId: String) = launch({
        roomInfoLive.postValue(
                apiService.getRoomDetailById(userId).getAPIData<RoomDetailResponse>()
        )

    })

    fun approval(type: String,
                 beApprovalUserId: String,
                 contentId: String?,
                 content: String?) = launch(
            UserDetailVMApprovalClosure(type, beApprovalUserId, contentId, content, this)
    )

    fun sendApplyFriend(userId: String, applyDesc: String) = launch({
        // Both fields are passed as "key:value" strings to paramToJson.
        apiService.sendApplyFriend(HttpUtils.paramToJson("userId:${userId}", "applyDesc:${applyDesc}"))
                .apply {
                    isSuccess()
                    SmartToast.show(R.string.successful)
                }

    })

    /**
     * The id and this view model are handed to the block that launch runs.
     */
    fun addBlacklist(userId: String) = launch(UserDetailVMAddBlacklistClosure(userId, this))

}
