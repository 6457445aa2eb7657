/*
 * Declares the Retrofit endpoints for family features, each returning its payload inside a
 * CommonResponse. Calls that send several fields, such as create, edit, role change, join and
 * message handling, post a Gson JsonObject body. Lookups instead pass ids, paging values or task
 * types as query parameters. createFamily returns the new family id as a Long, which the creation
 * screen treats as success only when it is positive. The create-price rule comes back as a
 * String-to-Int map that callers read by key.
 */
package me.redcircle.yahlla.attach.family

import com.google.gson.JsonObject
import com.calverex.common.entity.FamilyInfo
import com.calverex.common.entity.FamilyLevel
import com.calverex.common.entity.FamilyMember
import com.calverex.common.entity.FamilyMsg
import com.calverex.common.entity.FamilyRankData
import java.util.ArrayList
import java.util.HashMap
import me.redcircle.utils.http.CommonResponse
import me.redcircle.yahlla.mvp.model.entity.RoomDetailResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every method is a suspend function, so each call must run inside a coroutine. Paths begin with
 * "/", so Retrofit resolves them from the host root and drops any path segment in the base URL.
 */
interface FamilyAPIService {

    /**
     * 创建家族
     */
    @POST("/family/create")
    suspend fun createFamily(@Body body: JsonObject): CommonResponse<Long>

    /**
     * 获取创建家族的最新消耗金币
     */
    @GET("/family/family_create_rule")
    suspend fun getCreateFamilyPrice(): CommonResponse<HashMap<String, Int>>

    /**
     * 更新家族信息
     */
    @POST("/family/edit")
    suspend fun updateFamily(@Body body: JsonObject): CommonResponse<Boolean>

    /**
     * 获取某个家族基础信息
     * @param familyId 家族id
     */
    @GET("/family/base_info")
    suspend fun getFamilyInfo(@Query("familyId") familyId: Long):
            CommonResponse<FamilyInfo?>

    /**
     * 根据家族成员获取家族信息
     * @param userId 成员用户ID
     */
    @GET("/family/member_user_info")
    suspend fun getFamilyInfoByUserId(@Query("userId") userId: String): CommonResponse<FamilyInfo>

    /**
     * 获取家族在线房间列表
     * @param familyId 家族id
     */
    @GET("/family/list_online_room")
    suspend fun getOnlineRoom(@Query("familyId") familyId: Long):
            CommonResponse<ArrayList<RoomDetailResponse>?>

    /**
     * 获取家族成员列表
     * @param familyId 家族id
     * @param pageNo   页码
     * @param pageSize 分页size
     */
    @GET("/family/list_member")
    suspend fun getFamilyMemberList(
        @Query("familyId") familyId: Long,
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int
    ): CommonResponse<ArrayList<FamilyMember?>?>

    /**
     * 踢出家族
     * @param memberId 成员ID
     */
    @GET("/family/remove_user")
    suspend fun removeMember(@Query("removeMemberId") memberId: Long)
            : CommonResponse<Boolean?>

    /**
     * 修改家族成员角色
     */
    @POST("/family/grant_user_role")
    suspend fun notifyRole(@Body body: JsonObject): CommonResponse<Boolean?>

    /**
     * 获取家族排行数据
     */
    @GET("/family/leaderboard")
    suspend fun getFamilyRankData(): CommonResponse<FamilyRankData>

    /**
     * Returns a single FamilyMember, possibly null, from the admin path for the given family id.
     */
    @GET("/family/admin")
    suspend fun getFamilyOrderInfo(@Query("familyId") familyId: Long):
            CommonResponse<FamilyMember?>

    /**
     * The task type is sent as a query string on a GET, and the result is a nullable Boolean
     * inside the response.
     */
    @GET("/family/trigger_daily_task")
    suspend fun triggerDailyTask(@Query("taskType") taskType: String):
            CommonResponse<Boolean?>

    /**
     * 申请加入家族
     */
    @POST("/family/apply_join")
    suspend fun joinFamily(@Body body: JsonObject): CommonResponse<Boolean?>

    /**
     * 获取等级信息
     */
    @GET("/family/list_level_config")
    suspend fun getAllLevel(): CommonResponse<ArrayList<FamilyLevel>?>

    /**
     * 主动退出家族
     */
    @GET("/family/user_exit")
    suspend fun memberExitFamily(): CommonResponse<Boolean?>

    /**
     * 家族消息列表
     */
    @GET("/family/list_message")
    suspend fun getFamilyMsg(
        @Query("lastId") lastId: Long? = null,
    )
            : CommonResponse<List<FamilyMsg>?>

    /**
     * 处理家族消息
     */
    @POST("/family/message_handle")
    suspend fun handleMsg(@Body body: JsonObject): CommonResponse<Boolean?>
}
