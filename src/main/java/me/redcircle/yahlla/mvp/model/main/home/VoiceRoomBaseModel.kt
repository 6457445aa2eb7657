/*
 * Turns voice-room actions such as gifting, following, kicking, room settings and entry checks
 * into calls on the Retrofit Api service from the repository manager, returning each reply as an
 * Observable of ApiResponse. Each method builds its arguments or request body, then wraps the
 * service's Observable in Observable.just and flattens it with flatMap. Several bodies are built
 * as a JSON string with HttpUtils.paramToJson and then passed through HttpUtils.paramToJsonMD5.
 * The methods keep no state between calls, so they can be called in any order.
 */
package me.redcircle.yahlla.mvp.model.main.home

import android.app.Application

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.calverex.common.UserType
import com.calverex.common.entity.GiftConfig

import io.reactivex.Observable

import java.math.BigDecimal

import javax.inject.Inject

import me.redcircle.yahlla.app.utils.HttpUtils
import me.redcircle.yahlla.app.utils.HttpUtils.paramToJson
import me.redcircle.yahlla.mvp.contract.main.home.VoiceRoomBaseContract
import me.redcircle.yahlla.mvp.model.api.Api
import me.redcircle.yahlla.mvp.model.entity.ApiResponse
import me.redcircle.yahlla.mvp.model.entity.BagRequest
import me.redcircle.yahlla.mvp.model.entity.GiftRequest
import me.redcircle.yahlla.mvp.model.entity.VoiceRoomSeatEntity

/**
 * Dagger keeps one instance per activity-scoped component.
 */
@ActivityScope
class VoiceRoomBaseModel @Inject
/**
 * BaseModel keeps the repository manager as mRepositoryManager, which every method below uses to
 * obtain the Api service.
 */
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), VoiceRoomBaseContract.Model {
    // Field-injected after construction, hence lateinit; reading it before injection throws
    // UninitializedPropertyAccessException.
    @Inject
    lateinit var mApplication: Application
    @Inject
    lateinit var mGson: Gson

    // just emits the service's Observable and flatMap subscribes to it, so callers receive its
    // items and errors as if they had subscribed to it directly.
    override fun contribution(roomId: String): Observable<ApiResponse<String>> {
        return Observable.just(mRepositoryManager.obtainRetrofitService(Api::class.java)
                .contribution(roomId))
                .flatMap { observable ->
                    observable
                }
    }

    override fun follow(follow: String): Observable<ApiResponse<Boolean>> {
        return Observable.just(mRepositoryManager.obtainRetrofitService(Api::class.java)
                .subscription(follow))
                .flatMap { observable ->
                    observable
                }
    }

    override fun getUserById(id: String,roomId: String): Observable<ApiResponse<String>> {
        // paramToJson takes "key:value" strings; roomId and userId become one JSON string, which
        // paramToJsonMD5 turns into the argument actually sent.
        val json = HttpUtils.paramToJson("roomId:$roomId", "userId:$id").toString()
        return Observable.just(mRepositoryManager.obtainRetrofitService(Api::class.java)
                .getUserRoomById( HttpUtils.paramToJsonMD5(json)))
                .flatMap { observable ->
                    observable
                }
    }

    override fun sendBagGift(userList: List<VoiceRoomSeatEntity>, number: Int, mSelectedGiftBean: GiftConfig, roomId: String): Observable<ApiResponse<BigDecimal>> {
        // The bag request is created from the selected gift's bagId, and the gift's own id is
        // added as giftId below.
        val data= BagRequest(mSelectedGiftBean.bagId)
        for ( user in userList) {
            data.acceptUserId=user.userId
        }
        data.roomId=roomId
        data.quantity=number
        data.giftId=mSelectedGiftBean.id

        return Observable.just(mRepositoryManager.obtainRetrofitService(Api::class.java)
                .sendBagBatchGift(data))
                .flatMap { observable ->
                    observable
                }
    }



    override fun sendGift(userList: List<VoiceRoomSeatEntity>, number: Int, mSelectedGiftBean: GiftConfig, roomId: String): Observable<ApiResponse<BigDecimal>> {
        // Collects each seat's userId in list order; seats with ids "a" and "b" give ["a","b"],
        // and an empty userList sends an empty list.
        val list = ArrayList<String>()
        for ( user in userList) {
            list.add(user.userId)
        }
        // Unlike sendBagGift, this request is created from the gift id alone, and all recipients
        // travel in one batch.
        val data= GiftRequest(mSelectedGiftBean.id)
        data.acceptUserIds=list
        data.roomId=roomId
        data.quantity=number
        return Observable.just(mRepositoryManager.obtainRetrofitService(Api::class.java)
                .sendBatchGift(data))
                .flatMap { observable ->
                    observable
                }
    }

    override fun cancelFollow(follow: String): Observable<ApiResponse<Boolean>> {
        return Observable.just(mRepositoryManager.obtainRetrofitService(Api::class.java)
                .cancelSubscription(follow))
                .flatMap { observable ->
                    observable
                }
    }


    // Kotlin's string template writes a null event as the text "null", so the body then carries
    // "event:null".
    override fun setRoomNone(roomId: String, event: String?): Observable<ApiResponse<JsonObject>> {

        return Observable.just(mRepositoryManager.obtainRetrofitService(Api::class.java)
                .setBaseRoomInfo(paramToJson("id:$roomId", "event:$event")))
                .flatMap { observable ->
                    observable
                }

    }


    override fun clearPwd(roomId: String): Observable<ApiResponse<Boolean>> {
        return Observable.just(mRepositoryManager.obtainRetrofitService(Api::class.java)
                .clearPwd(roomId))
                .flatMap { observable ->
                    observable
                }
    }

    // The same template rule applies: a null themeCode, touristMike or touristMsg is sent as the
    // text "null".
    override fun roomSetting(roomId: String,password: String, themeCode: String?, touristMike: String?, touristMsg: String?): Observable<ApiResponse<JsonObject>> {
        return Observable.just(mRepositoryManager.obtainRetrofitService(Api::class.java)
                .roomSetting(paramToJson("roomId:$roomId", "password:$password" ,"themeCode:$themeCode", "touristMike:$touristMike", "touristMsg:$touristMsg")))
                .flatMap { observable ->
                    observable
                }
    }

    override fun kickOutRoom(roomId: String, userId: String, outTime: Int): Observable<ApiResponse<Boolean>> {
        // outTime goes in as its decimal text, so 30 becomes "outTime:30" before the string passes
        // through paramToJsonMD5.
        val json = paramToJson("roomId:$roomId", "userId:$userId", "outTime:$outTime").toString()
        return Observable.just(mRepositoryManager.obtainRetrofitService(Api::class.java)
                .kickOutRoom(HttpUtils.paramToJsonMD5(json)))
                .flatMap { observable ->
                    observable
                }
    }

    override fun checkIsJoinOrFollow(roomId: String): Observable<ApiResponse<JsonObject>> {
        return Observable.just(mRepositoryManager.obtainRetrofitService(Api::class.java)
                .checkIsJoinOrFollow(roomId))
                .flatMap { observable ->
                    observable
                }
    }
    /**
     * 订阅房间
     */
    override fun subscription(roomId: String, hasSub: Boolean): Observable<ApiResponse<Boolean>> {
        // hasSub is sent under the key cancel, so hasSub = true yields "cancel:true" and false
        // yields "cancel:false".
        return Observable.just(mRepositoryManager.obtainRetrofitService(Api::class.java)
                .subscriptionRoom(paramToJson("roomId:$roomId","cancel:$hasSub")))
                .flatMap { observable ->
                    observable
                }
    }

    /**
     * 请求进入房间
     */
    override fun tourist(roomId: String): Observable<ApiResponse<Boolean>> {
        return Observable.just(mRepositoryManager.obtainRetrofitService(Api::class.java)
                .tourist(roomId))
                .flatMap { observable ->
                    observable
                }
    }

    //验证房间是否需要密码
    override fun checkLockUnlock(postion: Int, roomId: String): Observable<ApiResponse<Boolean>> {
        // Only roomId goes into the body.
        val json = HttpUtils.paramToJson("roomId:$roomId").toString()
        return Observable.just(mRepositoryManager.obtainRetrofitService(Api::class.java)
                .checkLockUnlock(HttpUtils.paramToJsonMD5(json)))
                .flatMap { observable ->
                    observable
                }

    }
    /**
     * 验证房间及座位可进入
     */
    override fun joinInviteCheck(roomId: String, role: UserType, changeUserId: String): Observable<ApiResponse<Boolean>> {
        // role contributes only its type property, sent as userType next to the id of the user
        // being changed.
        val json = paramToJson("roomId:$roomId", "userType:${role.type}","changeUserId:$changeUserId").toString()
        return Observable.just(mRepositoryManager.obtainRetrofitService(Api::class.java)
                .joinInviteCheck(HttpUtils.paramToJsonMD5(json)))
                .flatMap { observable ->
                    observable
                }

    }
    override fun roomRemoveUser(roomId: String, userId: String): Observable<ApiResponse<String>> {
        // The service receives userId first and roomId second, the reverse of this method's
        // parameter order, so keep that order when editing either signature.
        return Observable.just(mRepositoryManager.obtainRetrofitService(Api::class.java)
                .roomRemoveUser(userId, roomId))
                .flatMap { observable ->
                    observable
                }
    }




    override fun approval(type: String,beApprovalUserId:String, contentId: String?, content: String?): Observable<ApiResponse<Boolean>> {
        // A null contentId or content becomes an empty string, so Approval always gets four
        // non-null strings.
        val approval = Api.Approval(type,beApprovalUserId, contentId ?: "", content ?: "")
        return Observable.just(mRepositoryManager.obtainRetrofitService(Api::class.java)
                .approval(approval))
                .flatMap { observable ->
                    observable
                }
    }
}
