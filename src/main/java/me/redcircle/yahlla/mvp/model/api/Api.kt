/*
 * Declares a Retrofit service where each method binds an HTTP verb and path to a function
 * returning an RxJava Observable of ApiResponse, with the reply body typed per endpoint. With
 * Retrofit's RxJava adapter the request is made when the Observable is subscribed, not when the
 * method is called. Many bodies are raw JsonObject, so their field names are not checked at
 * compile time. The archive call marks its path encoded, so the caller's string is inserted as-is
 * and may hold several path segments.
 */
package me.redcircle.yahlla.mvp.model.api

import com.google.gson.JsonObject
import com.calverex.common.entity.FollowInfo
import com.calverex.common.entity.HeartBeatEntity
import io.reactivex.Observable
import java.math.BigDecimal
import me.redcircle.yahlla.mvp.model.entity.ApiResponse
import me.redcircle.yahlla.mvp.model.entity.BagRequest
import me.redcircle.yahlla.mvp.model.entity.DailyEntity
import me.redcircle.yahlla.mvp.model.entity.DailySigninResult
import me.redcircle.yahlla.mvp.model.entity.GiftRequest
import me.redcircle.yahlla.mvp.model.entity.GroupGiftResponse
import me.redcircle.yahlla.mvp.model.entity.LevelResources
import me.redcircle.yahlla.mvp.model.entity.RegistereUserRequest
import me.redcircle.yahlla.mvp.model.entity.RoomDetailResponse
import me.redcircle.yahlla.mvp.model.entity.UserInfo
import me.redcircle.yahlla.mvp.model.entity.VersionBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface Api {

    /**
     * APP_DOMAIN is a compile-time constant, so it can be read from annotations and from Java
     * without an instance.
     */
    companion object {

//        正式
         const val APP_DOMAIN = "https://api.voiceapp.example"
    }


    /**
     * The request JSON is built by hand, and the reply body arrives as a plain String.
     */
    @POST("/user/profile/voice_room_card")
    fun getUserRoomById(@Body param: JsonObject): Observable<ApiResponse<String>>

    /**
     * 余额查询
     */
    @GET("/account/{path}")
    fun archive(@Path(value = "path", encoded = true) id: String): Observable<ApiResponse<BigDecimal>>

    /**
     * 房间详情获取
     */
    @GET("/room/profile/specify")
    fun getSpecify(@Query("roomId") roomId: String): Observable<ApiResponse<RoomDetailResponse>>

    /**
     * Same path as setBaseRoomInfo, read with GET and no room id, unlike getSpecify, which names
     * the room by query.
     */
    @GET("/room/profile/v2")
    fun getRoomDetailById(): Observable<ApiResponse<RoomDetailResponse>>


    /**
     * 房间修改
     */
    @PUT("/room/profile/v2")
    fun setBaseRoomInfo(@Body param: JsonObject): Observable<ApiResponse<JsonObject>>


    /**
     * 房间资料修改
     */
    @PUT("/room/setting")
    fun roomSetting(@Body param: JsonObject): Observable<ApiResponse<JsonObject>>


    /**
     * Unlike archive, this path value uses default encoding, so a slash in dictionary is
     * percent-escaped and stays one segment.
     */
    @GET("/dictionary/{dictionaryType}")
    fun getDictionary(@Path("dictionaryType") dictionary: String): Observable<ApiResponse<List<JsonObject>>>

    /**
     * 清除房间密码
     */
    @GET("/room/setting/pwd/clear/{roomId}")
    fun clearPwd(@Path("roomId") roomId: String): Observable<ApiResponse<Boolean>>

    /**
     * 设置房间密码
     */
    @POST("/room/setting/check_lock_unlock/v2")
    fun checkLockUnlock(@Body param: JsonObject): Observable<ApiResponse<Boolean>>


    /**
     * 心跳上传接口
     */
    @POST("/user/status/upload")
    fun heartbeat(@Body hearteat: HeartBeatEntity): Observable<ApiResponse<String>>

    /*
    移除房间用户
    *
    */
    @GET("im/room_remove_user")
    fun roomRemoveUser(@Query("userId") userId: String, @Query("roomId") roomId: String): Observable<ApiResponse<String>>

    /*
    * 用户信息
    * */
    @GET("/user/profile/v2")
    fun getUserInfo(): Observable<ApiResponse<UserInfo>>

    /**
     * Shares its path with getUserInfo, and the reply is typed as the same BaseInfoParam that was
     * sent.
     */
    @PUT("/user/profile/v2")
    fun updateUserInfo(@Body baseInfo: RegistereUserRequest.BaseInfoParam): Observable<ApiResponse<RegistereUserRequest.BaseInfoParam>>

    /**
     * With no leading slash, Retrofit resolves this path against the base URL's path, while paths
     * starting with a slash replace it from the host root. The two forms only coincide when the
     * base URL has no path. The avatar goes in the query string, not the body.
     */
    @PUT("user/profile/v2/avatar")
    fun updateAvatar(@Query("userAvatar") userAvatar: String): Observable<ApiResponse<String>>


    @POST("/room/subscription")
    fun subscriptionRoom(@Body subscripBody: JsonObject): Observable<ApiResponse<Boolean>>

    @GET("room_voice/check_subscribe_status")
    fun checkIsJoinOrFollow(@Query("roomId") room: String): Observable<ApiResponse<JsonObject>>


    /**
     * Both gift calls return a BigDecimal, the same type archive returns for the balance.
     */
    @POST("gift/batch")
    fun sendBatchGift(@Body gift: GiftRequest): Observable<ApiResponse<BigDecimal>>


    @POST("gift/backpack/give_away")
    fun sendBagBatchGift(@Body gift: BagRequest): Observable<ApiResponse<BigDecimal>>

    @PUT("room/member/join_invite_check")
    fun joinInviteCheck(@Body params: JsonObject): Observable<ApiResponse<Boolean>>

    @GET("room/contribution/total_format")
    fun contribution(@Query("roomId") roomId: String): Observable<ApiResponse<String>>

    @GET("timchat/static_config/level")
    fun staticConfig(): Observable<ApiResponse<LevelResources>>

    @GET("version/manage/latest/review")
    fun checkVersion(): Observable<ApiResponse<VersionBean>>

    @GET("check/profile/update_country_code_time")
    fun checkUpdateCountry(): Observable<ApiResponse<Long>>

    @GET("user/level")
    fun userLevel(@Query("type") type: String?): Observable<ApiResponse<JsonObject>>

    @GET("/room_voice/new_user_router")
    fun userRouter(): Observable<ApiResponse<RoomDetailResponse>>

    @POST("/room_voice/join_blacklist/v2")
    fun kickOutRoom(@Body params: JsonObject): Observable<ApiResponse<Boolean>>


    @GET("/check/in")
    fun checkIn(): Observable<ApiResponse<DailyEntity>>

    /**
     * POST with no request body.
     */
    @POST("/check/in/diamond")
    fun postCheckIn(): Observable<ApiResponse<DailySigninResult>>


    @POST("/props/give_away")
    fun giving(@Body json: JsonObject): Observable<ApiResponse<BigDecimal>>


    /**
     * Typed as ArrayList, so callers get a mutable list.
     */
    @GET("/product/config/gift_pack")
    fun getGroupGift(): Observable<ApiResponse<ArrayList<GroupGiftResponse>>>


    @POST("buy/google/pay")
    fun buyCandy(@Body json: JsonObject): Observable<ApiResponse<JsonObject>>


    @GET("/room_voice/upload_trace")
    fun tourist(@Query("roomId") roomId: String): Observable<ApiResponse<Boolean>>


    @PUT("user/expand/signature")
    fun editRemark(@Body param: JsonObject): Observable<ApiResponse<String>>


    @GET("relation/subscription/search")
    fun getSubscription(@Query("account") account: String, @Query("type") type: String): Observable<ApiResponse<ArrayList<FollowInfo>>>


    /**
     * Shares its prefix with subscription below; only the trailing /cancel segment tells the two
     * actions apart.
     */
    @POST("relation/subscription/{path}/cancel")
    fun cancelSubscription(@Path("path") path: String): Observable<ApiResponse<Boolean>>

    @POST("relation/subscription/{path}")
    fun subscription(@Path("path") path: String): Observable<ApiResponse<Boolean>>

    /**
     * Nested in the interface and sent as the approval request body. All four fields are non-null
     * Strings, so each must be supplied.
     */
    data class Approval(val type: String, val beApprovalUserId: String, val contentId: String,val content: String)

    @POST("manager/approval")
    fun approval(@Body param: Approval): Observable<ApiResponse<Boolean>>

    /**
     * The option argument fills the followId path segment.
     */
    @POST("/follow/{followId}")
    fun follow(@Path("followId") option: String): Observable<ApiResponse<Boolean>>


}
