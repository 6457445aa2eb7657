package me.redcircle.yahlla.attach.main.me

import androidx.lifecycle.MutableLiveData
import com.calverex.common.base.BaseViewModel
import com.calverex.common.entity.FamilyInfo
import com.calverex.common.ext.toJson
import com.calverex.common.instance.MainInstance
import com.calverex.common.utils.InfoUtils
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.attach.entity.FollowEntity
import me.redcircle.yahlla.attach.family.FamilyAPIService
import me.redcircle.yahlla.attach.repository.APIService
import me.redcircle.yahlla.me.repository.RelationshipModel
import me.redcircle.yahlla.mvp.model.entity.GroupGiftResponse
import me.redcircle.yahlla.mvp.model.entity.UserInfoDetail
import kotlin.math.floor

/**
 * The Me tab: my profile, balances, signature, follow counters, first-recharge pack and family.
 */
class MeFragmentVM : BaseViewModel() {

    private val apiService: APIService by lazy { HttpManager.get().create(APIService::class.java) }

    private val familyService: FamilyAPIService by lazy { HttpManager.get().create(FamilyAPIService::class.java) }

    val userInfoLive = MutableLiveData<UserInfoDetail>()

    val followEntityLive = MutableLiveData<FollowEntity>()

    val firstRechargeInfoLive = MutableLiveData<GroupGiftResponse?>()

    /** my family's id, 0 when I am in none */
    val mFamilyLive = MutableLiveData<Long>()

    /** Reloads my profile into the cache (InfoUtils) and the first-recharge pack offered to me. */
    fun getUserInfo() = launch({
        val userInfo = apiService.getUserById(InfoUtils.getUserId(), true).apiData
        userInfo.userProfile?.let { InfoUtils.setUserInfo(it.toJson()) }
        userInfoLive.postValue(userInfo)
        firstRechargeInfoLive.postValue(runCatching { apiService.firstRechargeInfo().apiDataOrNull }.getOrNull())
    })

    /** Gold and diamond balances. */
    fun refreshBalance() = launch({
        val gold = apiService.getGold().apiData
        InfoUtils.setUserCandy(floor(gold.toFloat()).toInt().toString())
        val diamond = apiService.getDiamond2().apiData
        InfoUtils.setUserDiamond(floor(diamond.toFloat()).toInt().toString())
    })

    fun refreshSignature() = launch({
        val expand = apiService.getMyExpand().apiData
        InfoUtils.setSignature(expand.get("signature")?.takeUnless { it.isJsonNull }?.asString.orEmpty())
    })

    fun getFollowData() = launch({
        followEntityLive.postValue(RelationshipModel().getFollowInfo(InfoUtils.getUserId()))
    })

    /** My family, to open it (or the family ranking when I have none). */
    fun getMyFamilyInfo() = launch({
        val family = loadMyFamily()
        mFamilyLive.postValue(family?.familyId ?: 0L)
    })

    /** My family, only kept for the rest of the app (MainInstance.familyInfo). */
    fun getMyFamilyInfo2() = launch({
        loadMyFamily()
    })

    private suspend fun loadMyFamily(): FamilyInfo? {
        val family = runCatching {
            familyService.getFamilyInfoByUserId(InfoUtils.getUserId()).getAPIDataOrNull<FamilyInfo?>()
        }.getOrNull()?.takeIf { it.familyId > 0 }
        MainInstance.get().familyInfo = family
        return family
    }
}
