/*
 * Declares the Retrofit service for the app's backend, where each suspend method maps to one HTTP
 * call through its annotations and Retrofit turns the interface into a working client at runtime.
 * Data flows one way per call: arguments become path segments, query parameters or a request body,
 * and the response body is parsed into the declared return type. Most bodies are `JsonObject`
 * values the caller builds, so the field names live at the call sites and not here. Every method
 * except getPhotoList wraps its result in `CommonResponse`. There is no shared state or required
 * call order, and the companion constant holds a separate host for the photo listing.
 */
package me.redcircle.yahlla.attach.repository

import com.google.gson.JsonObject
import com.calverex.common.InviteRecord
import com.calverex.common.entity.AnchorCenter
import com.calverex.common.entity.Aristocracy
import com.calverex.common.entity.BadgeConfig
import com.calverex.common.entity.BadgeTables
import com.calverex.common.entity.BagBean
import com.calverex.common.entity.CPInfo
import com.calverex.common.entity.CommonEntity
import com.calverex.common.entity.ContributionLevel
import com.calverex.common.entity.DailyCompleted
import com.calverex.common.entity.EmojiEntity
import com.calverex.common.entity.EmoticonEntity
import com.calverex.common.entity.FollowInfo
import com.calverex.common.entity.GiftFlag
import com.calverex.common.entity.HeartBeatEntity
import com.calverex.common.entity.HomeBanner
import com.calverex.common.entity.LuckyGiftRule
import com.calverex.common.entity.PropsItem
import com.calverex.common.entity.RegisterEntity
import com.calverex.common.entity.RoomBadge
import com.calverex.common.entity.RoomFirstRechargeReward
import com.calverex.common.entity.SystemConfiguration
import com.calverex.common.entity.UserProfile
import com.calverex.common.entity.friend.FriendEntity
import com.calverex.common.utils.NullBodyResponse

import java.math.BigDecimal
import java.util.ArrayList

import me.redcircle.aswat.pk.RoomPKUserEntity
import me.redcircle.utils.http.CommonResponse
import me.redcircle.utils.http.RandomPhoto
import me.redcircle.yahlla.attach.entity.AnchorType
import me.redcircle.yahlla.attach.entity.HandsomeAccount
import me.redcircle.yahlla.attach.entity.ProcessCP
import me.redcircle.yahlla.attach.entity.ReceiveRedWallet
import me.redcircle.yahlla.attach.entity.RedWalletConfig
import me.redcircle.yahlla.attach.entity.SendRedWalletResult
import me.redcircle.yahlla.mvp.model.entity.Badge
import me.redcircle.yahlla.mvp.model.entity.BagRequest
import me.redcircle.yahlla.mvp.model.entity.BillResponse
import me.redcircle.yahlla.mvp.model.entity.BlackResponse
import me.redcircle.yahlla.mvp.model.entity.Contribution
import me.redcircle.yahlla.mvp.model.entity.CountryModel
import me.redcircle.yahlla.mvp.model.entity.CountryObjectModel
import me.redcircle.yahlla.mvp.model.entity.DailyEntity
import me.redcircle.yahlla.mvp.model.entity.DailySigninResult
import me.redcircle.yahlla.mvp.model.entity.DiscoverGiftWallEntity
import me.redcircle.yahlla.mvp.model.entity.GiftRequest
import me.redcircle.yahlla.mvp.model.entity.GroupGiftResponse
import me.redcircle.yahlla.mvp.model.entity.HomeLeadBoard
import me.redcircle.yahlla.mvp.model.entity.LevelResources
import me.redcircle.yahlla.mvp.model.entity.MyGift
import me.redcircle.yahlla.mvp.model.entity.OfficialMsg
import me.redcircle.yahlla.mvp.model.entity.ProductConfigObjcet
import me.redcircle.yahlla.mvp.model.entity.RegistereUserRequest
import me.redcircle.yahlla.mvp.model.entity.Role
import me.redcircle.yahlla.mvp.model.entity.RoomBroadCastEntity
import me.redcircle.yahlla.mvp.model.entity.RoomDetailPage
import me.redcircle.yahlla.mvp.model.entity.RoomDetailResponse
import me.redcircle.yahlla.mvp.model.entity.Theme
import me.redcircle.yahlla.mvp.model.entity.UserInfo
import me.redcircle.yahlla.mvp.model.entity.UserInfoDetail
import me.redcircle.yahlla.mvp.model.entity.VersionBean
import me.redcircle.yahlla.mvp.model.main.home.trtcvoiceroom.model.MemberEntity
import me.redcircle.yahlla.room.pk.PKUserInfo
import me.redcircle.yahlla.room.pk.PKWaitEntity
import me.redcircle.yahlla.room.pk.PKingEntity

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every method is suspend, so it must be called from a coroutine. For these return types Retrofit
 * throws `HttpException` on a non-2xx status and an IO exception on network failure, so callers
 * have to catch both. A path with a leading slash resolves against the host root and drops any
 * path in the base URL. A path without one, such as "room/contribution/rank", is appended to the
 * base URL's own path.
 */
interface APIService {

    /**
     * Declares `ArrayList` rather than `List`, so callers get a mutable list straight from the
     * parser without copying.
     */
    @GET("/gift/group_tab")
    suspend fun getGiftList(): CommonResponse<ArrayList<GiftFlag>>

    /**
     * Both values are non-null Strings and are appended in declaration order. For example, type
     * "a" and userId "b" produce "/props/backpack?type=a&userId=b".
     */
    @GET("/props/backpack")
    suspend fun getMyPropsList(@Query("type") type: String ,@Query("userId") userId: String): CommonResponse<List<PropsItem>>

    @GET("/props/store/avatar_frame/v2")
    suspend fun getAvatarFrameByStore(@Query("currencyType") type: String): CommonResponse<List<PropsItem>>

    /**
     * A caller that omits the argument sends currencyType=GOLD. Passing a value replaces the
     * default for that call only.
     */
    @GET("/props/store/chat_bubble")
    suspend fun getChatBubble(@Query("currencyType") currencyType: String = "GOLD"): CommonResponse<List<PropsItem>>

    @GET("/props/store/car/v2")
    suspend fun getRideByStore(@Query("currencyType") type: String): CommonResponse<List<PropsItem>>

    /**
     * Overloads the no-argument getThemeStore below. Kotlin picks the overload by its argument
     * list, and this form reaches the props store, while the other reaches the room theme store.
     */
    @GET("/props/store/theme")
    suspend fun getThemeStore(@Query("currencyType") currencyType: String): CommonResponse<List<PropsItem>>

    @GET("/user/status/voice_session_id")
    suspend fun getTrace(@Query("userId") userId: String): CommonResponse<String>

    @GET("/country/v2")
    suspend fun getCountryList(): CommonResponse<CountryObjectModel>

    @POST("/buy/google/pay")
    suspend fun buyCandy(@Body json: JsonObject): CommonResponse<JsonObject>

    @POST("/props/purchasing/v2")
    suspend fun propsBuy(@Body param: JsonObject): CommonResponse<BigDecimal>

    @GET("/anchor_center/heartbeat")
    suspend fun roomHeart(@Query("roomId") roomId: Long): CommonResponse<Boolean>

    @GET("/room/profile/v2")
    suspend fun getRoomDetail(): CommonResponse<RoomDetailResponse>

    @GET("/room/profile/user")
    suspend fun getRoomDetailById(@Query("userId") userId: String): CommonResponse<RoomDetailResponse>

    @GET("/room/theme/me")
    suspend fun mySysTheme(): CommonResponse<List<Theme>>

    @GET("/room/theme/store")
    suspend fun getThemeStore(): CommonResponse<List<Theme>>

    /**
     * Written without a leading slash, so it resolves against the base URL's path. It reaches the
     * same resource as the no-argument getThemeStore only when the base URL ends at the host root.
     */
    @GET("room/theme/store")
    suspend fun getSysTheme(): CommonResponse<List<Theme>>

    @GET("/room/theme/switch_use/v2")
    suspend fun themeSwitch(@Query("themeId") themeId: String, @Query("roomId") roomId: String): CommonResponse<String>

    @GET("/room/contribution/total_format")
    suspend fun contribution(@Query("roomId") roomId: String): CommonResponse<String>

    /**
     * The Int size is converted with toString, so a size of 10 is sent as "size=10". The Kotlin
     * name type is sent under the key dataType.
     */
    @GET("room/contribution/rank")
    suspend fun contributionList(@Query("roomId") roomId: String, @Query("dataType") type: String,@Query("size") size:Int): CommonResponse<ArrayList<Contribution>>

    @GET("/gift/wall")
    suspend fun giftWall(@Query("userId") userId: String): CommonResponse<ArrayList<MyGift>>

    /**
     * The type value fills one path segment and is percent-encoded, so "/" inside it becomes "%2F"
     * rather than a new segment. For example, type "x" with lastId "5" gives
     * "/room_voice/x?lastId=5".
     */
    @GET("/room_voice/{type}")
    suspend fun getHomeRoomPage(@Path("type") type: String, @Query("lastId") lastId: String): CommonResponse<ArrayList<RoomDetailPage>>

    @GET("/room/discovery/v2")
    suspend fun getHomeDiscovery(): CommonResponse<ArrayList<RoomDetailResponse>>

    @GET("/country/top_six")
    suspend fun getTopCountry(): CommonResponse<ArrayList<CountryModel>>

    @GET("/room_voice/latest_create")
    suspend fun getNewRoom(): CommonResponse<ArrayList<RoomDetailResponse>>

    @GET("/room_voice/search_other_county")
    suspend fun getOtherCountry(): CommonResponse<ArrayList<RoomDetailResponse>>

    /**
     * A caller that omits roomTag still sends the key with an empty value, because Retrofit drops
     * a query parameter only when its value is null.
     */
    @GET("/room_voice/search")
    suspend fun getRoomByTag(@Query("countryCode") countryCode: String, @Query("roomTag") roomTag: String = ""): CommonResponse<ArrayList<RoomDetailResponse>>

    @GET("/room_voice/search_account")
    suspend fun searchRoomById(@Query("roomAccount") roomAccount: String): CommonResponse<ArrayList<RoomDetailResponse>>

    @GET("/gift/premium/gift/wall")
    suspend fun getGiftWall(): CommonResponse<List<DiscoverGiftWallEntity>>

    @POST("/reported/v2")
    suspend fun report(@Body param: JsonObject): CommonResponse<Boolean>

    @GET("/enum/config")
    suspend fun getSystemConfig(): CommonResponse<SystemConfiguration>

    @GET("/room_voice/create")
    suspend fun createRoom(): CommonResponse<RoomDetailResponse>

    @GET("/game_trumpet/latest_list")
    suspend fun getBroadCastList(): CommonResponse<List<RoomBroadCastEntity>>

    /**
     * Takes a typed `GiftRequest` body. The JsonObject overload below posts to the same endpoint,
     * so both must produce the same field layout for the server to accept them.
     */
    @POST("gift/batch")
    suspend fun sendBatchGift(@Body gift: GiftRequest): CommonResponse<BigDecimal>

    @POST("gift/batch")
    suspend fun sendBatchGift(@Body body: JsonObject): CommonResponse<BigDecimal>

    /**
     * Takes the typed `BagRequest` form. Its JsonObject twin below uses the same endpoint and the
     * same `BigDecimal` result.
     */
    @POST("gift/backpack/give_away")
    suspend fun sendBagBatchGift(@Body gift: BagRequest): CommonResponse<BigDecimal>

    @POST("gift/backpack/give_away")
    suspend fun sendBagBatchGift(@Body body: JsonObject): CommonResponse<BigDecimal>

    @GET("/gift/backpack")
    suspend fun bagGiftList(): CommonResponse<ArrayList<BagBean>>

    @GET("/product/config/first_recharge_pack")
    suspend fun firstRechargeInfo(): CommonResponse<GroupGiftResponse>

    /**
     * With `encoded = true` the value is inserted as is, so a slash in it makes extra segments.
     * For example, "a/b" becomes "/account/a/b", and any characters that need escaping must
     * already be escaped by the caller.
     */
    @GET("/account/{path}")
    suspend fun archive(@Path("path", encoded = true) path: String): CommonResponse<BigDecimal>

    /**
     * The first path segment comes from the caller, so one method serves several bill lists. For
     * example, type "x" with lastId "7" requests "/x/latest_one_months?lastId=7".
     */
    @GET("/{type}/latest_one_months")
    suspend fun getBillList(@Path("type") type: String, @Query("lastId") lastId: String): CommonResponse<ArrayList<BillResponse>>

    @POST("/room_voice/entry_check/v2")
    suspend fun checkRoomPermissions(@Body param: JsonObject): CommonResponse<String>

    @POST("/room_voice/join_blacklist/v2")
    suspend fun kickOutRoom(@Body param: JsonObject): CommonResponse<String>

    /**
     * Unlike most POSTs here, this one takes a typed `ProcessCP` body, so the converter serialises
     * that class's fields instead of a hand-built JsonObject.
     */
    @POST("/cp_relationship/process_apply")
    suspend fun processCP(@Body body: ProcessCP): CommonResponse<Boolean>

    @GET("/user/account/balance/integral")
    suspend fun getDiamond2(): CommonResponse<BigDecimal>

    @GET("user/account/balance/candy")
    suspend fun getGold(): CommonResponse<BigDecimal>

    /**
     * The relative path means this resolves under the base URL's path, like the other paths here
     * that have no leading slash.
     */
    @GET("room_voice/blacklist")
    suspend fun getBlackList(@Query("roomId") roomId: String, @Query("lastId") lastId: String): CommonResponse<ArrayList<BlackResponse>>

    @POST("/room_voice/remove_blacklist/v2")
    suspend fun removeBlack(@Body userId: JsonObject): CommonResponse<Boolean>

    /**
     * Returns raw JsonObject items, so callers read the counters by key and get no compile-time
     * check on the field names.
     */
    @GET("/relationship/counter/v2")
    suspend fun getRelationship(@Query("userId") userId: String): CommonResponse<List<JsonObject>>

    @GET("/user_relationship/follow/v2")
    suspend fun getFollowing(@Query("lastId") lastId: String):CommonResponse<List<FollowInfo>>

    @GET("/user_relationship/fans/v2")
    suspend fun getFansList(@Query("lastId") lastId: String):CommonResponse<List<FollowInfo>>

    @GET("/user/interview/v2")
    suspend fun getVisitors(@Query("lastId") lastId: String):CommonResponse<List<FollowInfo>>

    @POST("/sys/feedback/v2")
    suspend fun feedBack(@Body param: JsonObject): CommonResponse<Boolean>

    @GET("/sys/notice_message")
    suspend fun getOfficialNotice(): CommonResponse<ArrayList<OfficialMsg>>

    /**
     * Sends the same PUT to "/room/setting/locked" as enablePassword further down. Either name
     * works, because the request comes only from the annotation and the caller's body.
     */
    @PUT("/room/setting/locked")
    suspend fun lockRoom(@Body body: JsonObject): CommonResponse<Boolean>

    @GET("/room/profile/specify")
    suspend fun getSpecify(@Query("roomId") roomId: String): CommonResponse<RoomDetailResponse>

    @PUT("/room/profile/v2")
    suspend fun setBaseRoomInfo(@Body param: JsonObject): CommonResponse<JsonObject>

    @POST("/account/third/party/login")
    suspend fun thirdLogin(@Body param: JsonObject): CommonResponse<RegisterEntity>

    @GET("/product/config/gift_pack")
    suspend fun getGroupGift(): CommonResponse<ArrayList<GroupGiftResponse>>

    @GET("/lucky/gift/rule")
    suspend fun getLuckyGiftRule(): CommonResponse<List<LuckyGiftRule>>

    @GET("/timchat/static_config/level")
    suspend fun staticConfig(): CommonResponse<LevelResources>

    @GET("/user/level")
    suspend fun userLevel(@Query("type") type: String): CommonResponse<JsonObject>

    /**
     * Both path values are encoded as single segments. For example, roomId "12" and path "abc"
     * give "/room/member/12/abc", so one method covers every action segment the server accepts.
     */
    @GET("/room/member/{roomId}/{path}")
    suspend fun joinOrQuit(@Path("roomId") roomId: String,@Path("path") path: String): CommonResponse<BigDecimal>

    @GET("room/member")
    suspend fun getMemberList(@Query("roomId") roomId: String, @Query("lastId") lastId: String,@Query("userAccount") userAccount:String): CommonResponse<ArrayList<MemberEntity>>

    /**
     * The result is parsed as an Int, unlike the Boolean results of most other setting changes.
     */
    @PUT("/room/member/change_role/v2")
    suspend fun changeRole(@Body body: JsonObject): CommonResponse<Int>

    @POST("/user/profile/voice_room_card")
    suspend fun getUserRoomById(@Body param: JsonObject): CommonResponse<String>

    /**
     * The result is parsed into a Float, which keeps only single precision, while the purchase
     * calls above return `BigDecimal`.
     */
    @POST("/props/give_away/v2")
    suspend fun giveProp(@Body body: JsonObject): CommonResponse<Float>

    /**
     * The argument is sent under the query key lastId whatever its Kotlin name is, so it is used
     * the same way as lastId in getApplyFriendList.
     */
    @GET("/user_relationship/friend")
    suspend fun getFriendList(@Query("lastId") userId: String):CommonResponse<List<FriendEntity>>

    @GET("/user_relationship/friend_apply")
    suspend fun getApplyFriendList(@Query("lastId") lastId: String):CommonResponse<List<FriendEntity>>

    @POST("/cp_relationship/send_apply")
    suspend fun inviteCP(@Body body: JsonObject): CommonResponse<Boolean>

    @GET("/cp_relationship/v3")
    suspend fun getCP(@Query("userId") userId: String):CommonResponse<CPInfo>

    @GET("/user_relationship/check_friend")
    suspend fun changeFriend(@Query("userId")  userId: String):CommonResponse<Boolean>

    @GET("/cp_relationship/apply_id")
    suspend fun getCPRequest(@Query("userId") userId: String):CommonResponse<String>

    /**
     * The body parameter is named path, but it is sent as the JSON request body, not as a URL
     * segment.
     */
    @POST("/user_relationship/follow_or_cancel")
    suspend fun follow(@Body path: JsonObject):CommonResponse<Boolean>

    @POST("/user_relationship/friend_apply")
    suspend fun sendApplyFriend(@Body body: JsonObject): CommonResponse<Boolean>

    @PUT("/user_relationship/friend_apply")
    suspend fun handleApplyFriend(@Body body: JsonObject): CommonResponse<Boolean>

    @DELETE("/user_relationship/remove_friend")
    suspend fun removeFriend(@Query("userId")  userId: String): CommonResponse<Boolean>

    /**
     * The placeholder is named shieldUserId while the Kotlin parameter is userId. Only the
     * annotation's name has to match the braces in the path.
     */
    @POST("/shield/black/{shieldUserId}")
    suspend fun addBlacklist(@Path("shieldUserId") userId: String): CommonResponse<Boolean>

    @POST("/shield/black/cancel/{shieldUserId}")
    suspend fun removeBlacklist(@Path("shieldUserId") userId: String): CommonResponse<Boolean>

    @PUT("/room/setting/locked")
    suspend fun enablePassword(@Body body: JsonObject): CommonResponse<Boolean>

    /**
     * Takes a non-null roomId. The clearPwd twin below accepts null, and in that case Retrofit
     * leaves the roomId key out of the URL entirely.
     */
    @GET("/room/setting/unlocked")
    suspend fun disablePassword(@Query("roomId") roomId: String): CommonResponse<Boolean>

    @GET("/room/setting/unlocked")
    suspend fun clearPwd(@Query("roomId") roomId: String?): CommonResponse<Boolean>

    @PUT("/room/setting")
    suspend fun roomSetting(@Body param: JsonObject): CommonResponse<JsonObject>

    /**
     * A null account is left out of the query string, while the other three keys are always sent.
     */
    @GET("/props/store/special_id")
    suspend fun getHandsomeAccountList(@Query("specialTab") specialTab: String
                                       ,@Query("specialType") specialType: String
                                       ,@Query("account")account:String?
                                       ,@Query("lastId") lastId: String): CommonResponse<List<HandsomeAccount>>

    @POST("/props/purchasing/stealth/browse")
    suspend fun buyStealthAccessBrowse(): CommonResponse<Float>

    /**
     * The expiry comes back as a Long; its unit is decided by the server and is not visible here.
     */
    @GET("/props/stealth_browse_expired_time")
    suspend fun getStealthAccessBrowseExpireTime():CommonResponse<Long>

    /**
     * Another POST without a body, like buyStealthAccessBrowse, but its result is read as a
     * String.
     */
    @POST("/props/purchasing/room_lock")
    suspend fun buyRoomLock(): CommonResponse<String>

    @GET("/props/room_lock_expired_time")
    suspend fun getRoomLockExpireTime():CommonResponse<Long>

    @POST("/props/switch_use")
    suspend fun propsSwitch(@Body body: JsonObject):CommonResponse<Boolean>

    @GET("room/contribution/leaderboard_top_three")
    suspend fun getHomeLeadBoardTop(): CommonResponse<HomeLeadBoard>

    @GET("/banner")
    suspend fun getHomeBannerList(): CommonResponse<List<HomeBanner>>

    /**
     * This is a PUT on a relative path, so it resolves under the base URL's path rather than the
     * host root.
     */
    @PUT("room/member/join_invite_check")
    suspend fun joinInviteCheck(@Body param: JsonObject): CommonResponse<Boolean>

    @POST("/room/subscription")
    suspend fun subscriptionRoom(@Body param: JsonObject): CommonResponse<Boolean>

    /**
     * Returns an untyped JsonObject, so callers must know the key names for the join and follow
     * flags.
     */
    @GET("/room_voice/check_subscribe_status")
    suspend fun checkIsJoinOrFollow(@Query("roomId") roomId: String): CommonResponse<JsonObject>

    /**
     * A relative path, and the parsed type keeps its declared spelling `ProductConfigObjcet`.
     */
    @GET("product/config/v3")
    suspend fun getProductList():CommonResponse<ProductConfigObjcet>

    @GET("/game_red_packet/config")
    suspend fun getRedWalletConfig():CommonResponse<RedWalletConfig>

    /**
     * Sending and receiving share the "/game_red_packet" prefix but parse into different result
     * types. getRedWalletSender then looks up the sender by the id passed as the id query key.
     */
    @POST("/game_red_packet/send")
    suspend fun sendRedWallet(@Body body: JsonObject):CommonResponse<SendRedWalletResult>

    @POST("/game_red_packet/receive")
    suspend fun receiveRedWallet(@Body body: JsonObject):CommonResponse<ReceiveRedWallet>

    @GET("/game_red_packet/sender")
    suspend fun getRedWalletSender(@Query("id") redId: String): CommonResponse<UserProfile>

    /**
     * The Kotlin parameter dateType is sent as dataType, and userId as anchorId. A null lastId or
     * userId is dropped from the query, so a first page can pass null instead of a value.
     */
    @GET("/anchor_center/online_statistics")
    suspend fun getAnchorCenterData(@Query("dataType") dateType: String
                              ,@Query("lastId") lastId: String?
                              ,@Query("anchorId")userId:String?
    ): CommonResponse<List<AnchorCenter>>

    @POST("/game_trumpet/send")
    suspend fun sendRoomTrumpet(@Body body: JsonObject): CommonResponse<Boolean>

    /**
     * userId fills the path and is percent-encoded, so a value with "/" stays inside one segment.
     */
    @GET("/shield/black/valid/blacklist/{userId}")
    suspend fun changeUserInBlacklist(@Path("userId") userId: String): CommonResponse<String>

    /**
     * lastUserId is sent under the key lastId.
     */
    @GET("/shield/black/page")
    suspend fun chatBlackList(@Query("lastId") lastUserId: String): CommonResponse<List<UserProfile>>

    @GET("/game_ludo/exists")
    suspend fun isExistsLudo(@Query("roomId") roomId: String): CommonResponse<Boolean>

    /**
     * The three PK actions are POSTs with caller-built bodies and Boolean results. The two list
     * calls below take lastId and roomId as query values.
     */
    @POST("/game_room_pk/proposal_pk")
    suspend fun proposalPK(@Body body: JsonObject): CommonResponse<Boolean>

    @POST("/game_room_pk/accept_pk")
    suspend fun acceptPK(@Body body: JsonObject):CommonResponse<Boolean>

    @POST("/game_room_pk/voluntarily_end_pk")
    suspend fun cancelPK(@Body body: JsonObject):CommonResponse<Boolean>

    @GET("/game_room_pk/await_pk_list")
    suspend fun getWaitPKList(@Query("lastId") lastId: String
                              ,@Query("roomId")roomId: String): CommonResponse<List<PKWaitEntity>>

    @GET("/game_room_pk/started_pk_list")
    suspend fun getStartedPKList(@Query("lastId") lastId: String
                                 ,@Query("roomId")roomId: String): CommonResponse<List<PKingEntity>>

    /**
     * Takes no parameters and returns the latest winners as a list.
     */
    @GET("/game_room_pk/latest_winner_user")
    suspend fun getWinnerByPK(): CommonResponse<List<PKUserInfo>>

    @GET("/game_room_pk/room_pk_user")
    suspend fun getRoomPKUser(@Query("roomId") roomId: String):CommonResponse<RoomPKUserEntity>

    @GET("/badge")
    suspend fun getBadge():CommonResponse<ArrayList<Badge>>

    /**
     * The only method not wrapped in `CommonResponse`, so the body must be a bare JSON array. Page
     * 3 with the default limit gives "/v2/list?page=3&limit=20".
     */
    @GET("/v2/list")
    suspend fun getPhotoList(@Query("page") page: Int, @Query("limit")limit:Int=20):ArrayList<RandomPhoto>

    /**
     * The body parameter is named roomId but is a whole JsonObject, so the caller decides which
     * fields to send.
     */
    @POST("/room/setting/check_lock_unlock/v2")
    suspend fun lockMicChange(@Body roomId:JsonObject):CommonResponse<Boolean>

    @POST("/room/setting/kick_off_microphone")
    suspend fun kickMicChange(@Body body:JsonObject):CommonResponse<Boolean>

    @GET("/invite/reward/record")
    suspend fun getInviteBill(@Query("userId") userId: String): CommonResponse<ArrayList<InviteRecord>>

    @GET("/user/profile/invite")
    suspend fun getInvitePeople(@Query("userId") userId: String): CommonResponse<ArrayList<UserInfo>>

    /**
     * Has the same query shape as roomRemoveUser below. Because this path has no leading slash, it
     * resolves relative to the base URL's path, while the other resolves from the host root.
     */
    @GET("im/room_remove_user")
    suspend fun kickSeat(@Query("userId") userId: String,@Query("roomId") roomId: String):CommonResponse<String>

    @GET("/im/room_remove_user")
    suspend fun roomRemoveUser(@Query("userId") userId: String,@Query("roomId") roomId: String):CommonResponse<String>

    /**
     * A relative path, parsed into `VersionBean`.
     */
    @GET("version/manage/latest/review")
    suspend fun checkVersion():CommonResponse<VersionBean>

    @GET("/check/in")
    suspend fun checkIn():CommonResponse<DailyEntity>

    @GET("/user/account/balance/check_freight")
    suspend fun isFreight():CommonResponse<Boolean>

    @GET("/room_voice/upload_trace")
    suspend fun tourist(@Query("roomId") roomId: String):CommonResponse<Boolean>

    @GET("/room/profile/current")
    suspend fun getCurrentRoomCover(@Query("userId") userId: String):CommonResponse<RoomDetailResponse>

    /**
     * A POST with no body that parses into `DailySigninResult`, while the GET checkIn above parses
     * into `DailyEntity`.
     */
    @POST("/check/in/diamond")
    suspend fun postCheckIn():CommonResponse<DailySigninResult>

    //个人用户详情信息
    @GET("/user/profile/{account}/account")
    suspend fun findUserById(@Path("account") account: String): CommonResponse<UserInfo>

    /**
     * roomId goes in the query string, unlike findUserById above, which puts its value in the
     * path.
     */
    @GET("/room/contribution/level")
    suspend fun getRoomLevel(@Query("roomId") roomId: String): CommonResponse<ContributionLevel>

    @Headers("Content-Type: application/json")
    @POST("badge/switch")
    suspend fun saveMyBadge(@Body data: @JvmSuppressWildcards Map<String, ArrayList<String>>): CommonResponse<Boolean>

    @GET("badge/use_wear_badge")
    suspend fun getMyBadge():CommonResponse<ArrayList<BadgeConfig>>

    /**
     * A room-scoped badge list, parsed into `RoomBadge` items rather than the `BadgeConfig` items
     * of getMyBadge.
     */
    @GET("/room_badge/backpack")
    suspend fun getRoomBadge(@Query("roomId") roomId: String):CommonResponse<List<RoomBadge>>

    @GET("/user_emoji_bag/all")
    suspend fun getAllEmoticon():CommonResponse<List<EmoticonEntity>>

    /**
     * The Kotlin name languageCode is sent under the query key lang.
     */
    @GET("/user/status/upload/language")
    suspend fun uploadLanguage(@Query("lang") languageCode: String):CommonResponse<Boolean>

    @GET("/user/upload/latest/device")
    suspend fun uploadDeviceID():CommonResponse<Boolean>

    @GET("/timchat/static_config/emoticons")
    suspend fun getEmoji():CommonResponse<List<EmojiEntity>>

    @GET("/first_charge_reward/list")
    suspend fun getRoomFirstRechargeReward():CommonResponse<List<RoomFirstRechargeReward>>

    /**
     * Returns the game id as a plain String inside the wrapper.
     */
    @GET("/game_ludo/room_latest_game_id")
    suspend fun getCurrentIdByLudo(@Query("roomId") roomId:String):CommonResponse<String>

    @GET("/daily/task/list_completed")
    suspend fun dailyCompletedList() :CommonResponse<ArrayList<DailyCompleted>>

    /**
     * The completion setting returns a `BigDecimal`, while receiveDaily below returns only a
     * Boolean.
     */
    @POST("/daily/task/completed_setting")
    suspend fun dailySetting(@Body body: JsonObject) :CommonResponse<BigDecimal>

    @POST("/daily/task/receive")
    suspend fun receiveDaily(@Body body: JsonObject) :CommonResponse<Boolean>

    @GET("/room/theme/customize/latest")
    suspend fun getLastTheme() :CommonResponse<Theme>

    /**
     * Posts the caller's JsonObject and parses the result as a `BigDecimal`, the same way as
     * propsBuy.
     */
    @POST("/room/theme/customize")
    suspend fun uploadCustomize(@Body param:JsonObject) :CommonResponse<BigDecimal>

    @GET("/customer-service")
    suspend fun getCustomerService() :CommonResponse<JsonObject>

    @GET("/props/store/noble/v2")
    suspend fun getNobilityVipList(): CommonResponse<List<Aristocracy>>

    @GET("/agent_center/check")
    suspend fun checkIdentity(): CommonResponse<AnchorType>

    @GET("/agent_center/list/anchor")
    suspend fun getAnchorListByAgent(@Query("lastId") lastId: String): CommonResponse<List<UserProfile>>

    /**
     * Parses into the nested type `CommonEntity.BoolEntity` rather than a bare Boolean.
     */
    @GET("/one/time/task/first_charge_award_status")
    suspend fun firstRechargeIsDone(): CommonResponse<CommonEntity.BoolEntity>

    @POST("/one/time/task/receive_reward")
    suspend fun receiveFirstRechargeTask(): CommonResponse<String>

    @POST("/buy/emoji")
    suspend fun buyEmoticon(@Body body: JsonObject): CommonResponse<Float>

    /**
     * The Boolean is converted with toString, so detailed true is sent as "detailed=true".
     */
    @GET("/user/profile/voice_sys")
    suspend fun getUserById(@Query("userId") userId:String,@Query("detailed") detailed:Boolean): CommonResponse<UserInfoDetail>

    /**
     * Both path values are encoded as separate segments. For example, teamId "9" and code "c"
     * request "/team/9/c".
     */
    @GET("/team/{teamId}/{code}")
    suspend fun applyTeam(@Path("teamId") teamId: String,
                          @Path("code") code: String): CommonResponse<Boolean>

    @GET("/user/expand")
    suspend fun getMyExpand(): CommonResponse<JsonObject>

    @POST("/manager/approval")
    suspend fun approval(@Body param: JsonObject): CommonResponse<Boolean>

    /**
     * A relative path, so it resolves under the base URL's path.
     */
    @POST("breakdown/info")
    suspend fun breakdown(@Body param: JsonObject): CommonResponse<Boolean>

    /**
     * Two query keys are sent in order. For example, rolesType "r" and id "1" give
     * "/manager/auths?rolesType=r&id=1".
     */
    @GET("/manager/auths")
    suspend fun getManagerAuth(@Query("rolesType") rolesType: String, @Query("id") id: String): CommonResponse<Role>

    @GET("/badge/progress_rate")
    suspend fun getProgressRate(@Query("badgeKey") badgeKey: String): CommonResponse<String>

    /**
     * Uses the same `MemberEntity` item type as getMemberList, so both lists can be shown the same
     * way.
     */
    @GET("/room_voice/online_user_flow/v2")
    suspend fun getRoomOnlineUser(@Query("roomId") roomId: String, @Query("lastId") lastId: String): CommonResponse<List<MemberEntity>>

    @GET("/badge/backpack")
    suspend fun getUserBadgeById(@Query("userId") userId: String): CommonResponse<ArrayList<BadgeTables>>

    /**
     * Posts a typed `HeartBeatEntity` body and reads back a String.
     */
    @POST("/user/status/upload")
    suspend fun heartbeat(@Body heart: HeartBeatEntity): CommonResponse<String>

    /**
     * The interview id fills one encoded path segment, and the POST carries no body.
     */
    @POST("/user/interview/{interviewId}")
    suspend fun interview(@Path("interviewId") interviewId: String): CommonResponse<Boolean>

    /**
     * The result type parameter is `NullBodyResponse`, a type from the common utils package.
     */
    @POST("/business/development/invite-agent")
    suspend fun invitationToBD(@Body body: JsonObject): CommonResponse<NullBodyResponse>

    @GET("/business/development")
    suspend fun isBD(): CommonResponse<Boolean>

    /**
     * Both login calls parse into `RegisterEntity`, the same type that register below returns.
     */
    @POST("/account/mobile_login")
    suspend fun phoneLogin(@Body param: JsonObject): CommonResponse<RegisterEntity>

    @POST("/lucky/gift/receive/gold")
    suspend fun receiveLuckyGiftReward(@Body body: JsonObject): CommonResponse<Float>

    /**
     * The one request built from a typed `RegistereUserRequest` body.
     */
    @POST("/account/v3/register")
    suspend fun register(@Body lcBean: RegistereUserRequest): CommonResponse<RegisterEntity>

    /**
     * Holds the separate photo host outside the interface methods, because Retrofit does not read
     * companion members when it builds the client.
     */
    companion object {
        // A compile-time constant, so it can be used in annotations and is inlined wherever it is
        // referenced.
        const val BASE_PHOTO = "https://picsum.photos"
    }
}
