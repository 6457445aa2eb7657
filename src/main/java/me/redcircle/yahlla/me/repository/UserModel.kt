/*
 * Wraps the user-related server calls (balance, friendship check, friend request, level icons,
 * user level, blacklist) as suspend functions that each switch to the IO dispatcher, so callers
 * can use them from any coroutine. All calls go through one shared APIService. The balance and
 * blacklist calls also update locally cached user info.
 */
package me.redcircle.yahlla.me.repository

import androidx.annotation.StringDef
import com.google.gson.JsonObject
import com.calverex.common.event.RefreshHome
import com.calverex.common.ext.addParameter
import com.calverex.common.utils.InfoUtils
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.attach.repository.APIService
import me.redcircle.yahlla.mvp.model.entity.LevelResources
import kotlin.math.floor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 用户信息详情model
 */
class UserModel {

    /**
     * 等级标识类型
     *
     * 财富等级 WEALTH / 魅力等级 CHARM
     */
    @StringDef(LevelType.WEALTH, LevelType.CHARM)
    @MustBeDocumented
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
    annotation class LevelType {
        companion object {
            const val WEALTH = "WEALTH"
            const val CHARM = "CHARM"
        }
    }

    /**
     * Created on first use from the shared HttpManager client and reused by every method.
     */
    private val apiService by lazy {
        HttpManager.get().create(APIService::class.java)
    }

    /**
     * 更新余额
     */
    suspend fun updateBalance() = withContext(Dispatchers.IO) {
        val gold = apiService.getGold().aPIData
        // Rounds down before caching: a gold value of 12.7 becomes 12, is stored as "12" and
        // returned as 12.
        val candyNum = floor(gold.toFloat()).toInt()
        InfoUtils.setUserCandy(candyNum.toString())
        return@withContext candyNum
    }

    /**
     * 是否是好友关系
     */
    suspend fun isFriendByUserId(userId: String) = withContext(Dispatchers.IO) {
        // Any thrown error yields false, so a failed request reads as "not friends".
        runCatching {
            apiService.changeFriend(userId).aPIData
        }.getOrDefault(false)
    }

    suspend fun addToFriend(userId: String, applyDesc: String): Boolean {
        return withContext(Dispatchers.IO) {
            val data = JsonObject()
                .addParameter("userId", userId)
                .addParameter("applyDesc", applyDesc)
            val apply = apiService.sendApplyFriend(data)
            return@withContext apply.isSuccess
        }
    }

    /**
     * 获取等级icon资源
     */
    suspend fun getLevelConfig(@LevelType type: String) = withContext(Dispatchers.IO) {
        val levels = apiService.staticConfig().aPIData
        // Any type other than WEALTH, including an unannotated string, selects the charm section.
        val levelIcon = if (type == LevelType.WEALTH) {
            levels.wealth
        } else {
            levels.charm
        }
        // A missing section gives an empty list rather than null.
        levelIcon?.resources ?: arrayListOf()
    }

    /**
     * 获取具体的等级信息
     */
    suspend fun getUserLevel(@LevelType type: String) = withContext(Dispatchers.IO) {
        apiService.userLevel(type).aPIData
    }

    suspend fun addToBlacklist(userId: String): Boolean {
        return withContext(Dispatchers.IO) {
            // The local report list and home refresh are updated before the request, so they still
            // take effect if the server call fails or throws.
            InfoUtils.addReportIds(userId)
            RefreshHome(3).post()
            val result = apiService.addBlacklist(userId).isSuccess
            return@withContext result
        }
    }

}
