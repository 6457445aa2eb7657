/*
 * Runs the server requests behind a voice room screen and hands each result to the view, to event
 * buses or to local caches. Model calls are RxJava chains: they run on the io scheduler, retry
 * once, deliver on the main thread and are disposed with the view's lifecycle. Calls through
 * apiService are coroutines, either launched in a new MainScope or built with liveData so they run
 * only while observed. The room id is read from the VoiceRoom singleton on every access, so these
 * requests need that singleton to already hold the current room. existsRoomLockServer and
 * lastRequestData are written by async work and read by later calls.
 */
package me.redcircle.yahlla.mvp.presenter.main.home

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.coder.zzq.smartshow.toast.SmartToast
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.RxLifecycleUtils
import com.calverex.common.entity.GiftConfig
import com.calverex.common.entity.PropsResources
import com.calverex.common.entity.VoiceRoomEntity
import com.calverex.common.event.LudoGameEvent
import com.calverex.common.ext.isUrl
import com.calverex.common.ext.second
import com.calverex.common.instance.MainConst
import com.calverex.common.utils.APIException
import com.calverex.common.utils.InfoUtils
import com.calverex.treasurechest.repository.APIService as TreasureChestApiService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay
import me.redcircle.utils.ext.handleException
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.app.event.RefreshRoomEvent
import me.redcircle.yahlla.app.event.UserInfoEvent
import me.redcircle.yahlla.app.utils.HttpUtils
import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.attach.repository.APIService
import me.redcircle.yahlla.mvp.contract.main.home.VoiceRoomBaseContract
import me.redcircle.yahlla.mvp.model.entity.ApiResponse
import me.redcircle.yahlla.mvp.model.entity.UserInfoDetail
import me.redcircle.yahlla.mvp.model.entity.VoiceRoomSeatEntity
import retrofit2.HttpException
import androidx.lifecycle.LiveDataScope
import com.google.gson.GsonBuilder
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.withContext
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import me.redcircle.yahlla.R

/**
 * Dagger creates one instance per activity scope. The model and view come through the constructor,
 * and the lateinit fields are injected after construction, so they are still unset inside the
 * constructor.
 */
@ActivityScope
class VoiceRoomBasePresenter @Inject constructor(model: VoiceRoomBaseContract.Model, rootView: VoiceRoomBaseContract.View) :
    BasePresenter<VoiceRoomBaseContract.Model, VoiceRoomBaseContract.View>(model, rootView) {
    /**
     * Passed to every ErrorHandleSubscriber below. It sees an error only when the overriding
     * onError calls super.
     */
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mImageLoader: ImageLoader

    @Inject
    lateinit var mAppManager: AppManager

    /**
     * Created by the initializer on first access, then reused by every coroutine request in this
     * class and by module code that reads it.
     */
    internal val apiService: APIService by lazy(VoiceRoomBasePresenterApiServiceClosure2)

    var rechargeOrderId = ""

    /**
     * 服务器上是否存在有效的房间锁
     */
    var existsRoomLockServer = false
        /**
         * Only queryRoomLockServer assigns this inside the class. It stays false until that
         * LiveData gets an observer, and a failed query also leaves it false.
         */
        private set

    /**
     * Time in milliseconds of the last treasure chest request. The starting 0 means the first
     * throttled call always goes through.
     */
    private var lastRequestData = 0L

    /**
     * Both onNext and onError end in approvalSucc, and the response body is never read. Because
     * onError does not call super, mErrorHandler is not given the error.
     */
    fun approval(type: String, beApprovalUserId: String, contentId: String?, content: String?) {
        // The subscribeOn(io) closest to the source decides where the request runs.
        // RetryWithDelay(1, 0) resubscribes once, with no delay, after the first error.
        // bindToLifecycle disposes the chain when the view's lifecycle ends. The same chain shape
        // is used by every model call in this class.
        mModel.approval(type, beApprovalUserId, contentId, content)
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(1, 0))
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .subscribe(object : ErrorHandleSubscriber<ApiResponse<Boolean>>(mErrorHandler) {
                override fun onNext(usersApiResponse: ApiResponse<Boolean>) {
                    mRootView.approvalSucc()
                }

                override fun onError(t: Throwable) {
                    mRootView.approvalSucc()
                }
            })
    }

    /**
     * MainScope uses the main dispatcher, so setManagerAuths runs on the UI thread. Any failure is
     * only printed, and the view keeps its earlier auth state.
     */
    fun getManageAuth() {
        MainScope().launch {
            try {
                val clientRoleIndex = apiService.getManagerAuth("ROOM", mRoomEntity.roomProfile.id).apiData
                mRootView.setManagerAuths(clientRoleIndex)
            } catch (e: Throwable) {
                println(e)
            }
        }
    }

    /**
     * The room id comes from the current room entity when the body is built. The response value is
     * not used, and failures go to the shared handleException.
     */
    fun sendRoomTrumpet(message: String) {
        MainScope().launch {
            try {
                apiService.sendRoomTrumpet(JsonObject().apply {
                    addProperty("message", message)
                    addProperty("roomId", mRoomEntity.roomProfile.id)
                }).apiData
            } catch (e: Exception) {
                e.handleException()
            }
        }
    }

    /**
     * The Job is returned so the caller can cancel or join the follow request. The request itself
     * is done by followUser.
     */
    fun follow(targetId: String): Job = MainScope().launch {
        followUser(targetId)
    }

    /**
     * A successful response needs non-null data, because it is unwrapped with !!. A failed
     * response shows its errorMsg. Transport errors go first to the error handler, then to the
     * view as text.
     */
    fun contribution(roomId: String) {
        mModel.contribution(roomId)
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(1, 0))
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .subscribe(object : ErrorHandleSubscriber<ApiResponse<String>>(mErrorHandler) {
                override fun onNext(usersApiResponse: ApiResponse<String>) {
                    if (usersApiResponse.isSucces()) {
                        mRootView.contribution(usersApiResponse.data!!)
                    } else {
                        mRootView.showMessage(usersApiResponse.errorMsg)
                    }
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView.showMessage(HttpUtils.getErrorText(t))
                }
            })
    }

    /**
     * Nothing reaches the view on success. The user is parsed from the data JSON string and posted
     * as a UserInfoEvent. A response that is not successful is dropped without any message.
     */
    fun getUserById(userId: String, roomId: String) {
        mModel.getUserById(userId, roomId)
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(1, 0))
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .subscribe(object : ErrorHandleSubscriber<ApiResponse<String>>(mErrorHandler) {
                override fun onNext(usersApiResponse: ApiResponse<String>) {
                    if (usersApiResponse.isSucces()) {
                        val userInfo =
                            Gson().fromJson(usersApiResponse.data, UserInfoDetail::class.java)
                        // Gson returns null for null JSON input, so an empty data field posts no
                        // event.
                        userInfo?.let { UserInfoEvent(it).post() }
                    }
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView.showMessage(HttpUtils.getErrorText(t))
                }
            })
    }

    /**
     * The server returns the new balance, which is shown to the view and also stored in InfoUtils.
     * The default userList is an empty ArrayList.
     */
    fun sendGift(
        userList: List<VoiceRoomSeatEntity> = ArrayList(),
        number: Int,
        mSelectedGiftBean: GiftConfig
    ) {
        mModel.sendGift(
            userList,
            number,
            mSelectedGiftBean,
            this.mRoomEntity.roomProfile.id
        )
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(1, 0))
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .subscribe(object : ErrorHandleSubscriber<ApiResponse<BigDecimal>>(mErrorHandler) {
                override fun onNext(usersApiResponse: ApiResponse<BigDecimal>) {
                    if (usersApiResponse.isSucces()) {
                        mRootView.sendGiftSucc(usersApiResponse.data, userList, number, mSelectedGiftBean)
                        //更新本地余额
                        InfoUtils.apply {
                            // stripTrailingZeros followed by toPlainString gives plain text. For
                            // example, 120.500 becomes "120.5", and 100 becomes "100" rather than
                            // "1E+2".
                            usersApiResponse.data?.stripTrailingZeros()?.toPlainString()?.apply {
                                // A gift of type GOLD updates userCandy. Every other type updates
                                // userDiamond.
                                if (mSelectedGiftBean.type == "GOLD") userCandy = this else userDiamond =
                                    this
                            }
                        }
                    } else {
                        mRootView.showMessage(usersApiResponse.errorMsg)
                    }
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView.showMessage(HttpUtils.getErrorText(t))
                }
            })
    }

    /**
     * Same flow as sendGift, but the returned balance only goes to the view, and InfoUtils is left
     * unchanged.
     */
    fun sendBagGift(
        userList: List<VoiceRoomSeatEntity>,
        number: Int,
        mSelectedGiftBean: GiftConfig
    ) {
        mModel.sendBagGift(userList, number, mSelectedGiftBean, this.mRoomEntity.roomProfile.id)
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(1, 0))
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .subscribe(object : ErrorHandleSubscriber<ApiResponse<BigDecimal>>(mErrorHandler) {
                override fun onNext(usersApiResponse: ApiResponse<BigDecimal>) {
                    if (usersApiResponse.isSucces()) {
                        mRootView.sendGiftSucc(
                            usersApiResponse.data,
                            userList,
                            number,
                            mSelectedGiftBean
                        )
                    } else {
                        mRootView.showMessage(usersApiResponse.errorMsg)
                    }
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView.showMessage(HttpUtils.getErrorText(t))
                }
            })
    }

    fun tourist(roomId: String?) {
        // toString on a null roomId gives the text "null", which is what gets sent.
        mModel.tourist(roomId.toString())
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(1, 0))
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .subscribe(object : ErrorHandleSubscriber<ApiResponse<Boolean>>(mErrorHandler) {
                override fun onNext(usersApiResponse: ApiResponse<Boolean>) {
                    if (usersApiResponse.isSucces()) {
                        Log.e(TAG, "joinRoom succ")
                    } else {
                        Log.e(TAG, "joinRoom fial")
                    }
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView.showMessage(HttpUtils.getErrorText(t))
                }
            })
    }

    /**
     * outTime is passed to the model unchanged. The outcome is only logged, and the view hears
     * only about transport errors.
     */
    fun kickOutRoom(roomId: String, userId: String, outTime: Int) {
        mModel.kickOutRoom(roomId, userId, outTime)
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(1, 0))
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .subscribe(object : ErrorHandleSubscriber<ApiResponse<Boolean>>(mErrorHandler) {
                override fun onNext(usersApiResponse: ApiResponse<Boolean>) {
                    if (usersApiResponse.isSucces()) {
                        Log.e(TAG, "kickOutRoom succ")
                    } else {
                        Log.e(TAG, "kickOutRoom fial")
                    }
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView.showMessage(HttpUtils.getErrorText(t))
                }
            })
    }

    /**
     * Writes the follow and join flags into the shared room entity, then tells the view to re-read
     * them.
     */
    fun checkIsJoinOrFollow(roomId: String) {
        mModel.checkIsJoinOrFollow(roomId)
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(1, 0))
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .subscribe(object : ErrorHandleSubscriber<ApiResponse<JsonObject>>(mErrorHandler) {
                override fun onNext(usersApiResponse: ApiResponse<JsonObject>) {
                    if (usersApiResponse.isSucces()) {
                        // With null data, the flags keep their old values but the view is still
                        // notified. If a key is missing, get returns null and asBoolean throws.
                        usersApiResponse.data?.let {
                            mRoomEntity.otherSetting.isFollow = it["followRoom"].asBoolean
                            mRoomEntity.otherSetting.isJoin = it["joinRoom"].asBoolean
                        }
                        mRootView.checkIsJoinOrFollow()
                    }
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView.showMessage(HttpUtils.getErrorText(t))
                }
            })
    }

    fun subscription(roomId: String, hasSub: Boolean) {
        mModel.subscription(roomId, hasSub)
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(1, 0))
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .subscribe(object : ErrorHandleSubscriber<ApiResponse<Boolean>>(mErrorHandler) {
                override fun onNext(usersApiResponse: ApiResponse<Boolean>) {
                    if (usersApiResponse.isSucces()) {
                        // The local flag is only changed after the server confirms. It is set to
                        // the requested state, not to a value from the response.
                        mRoomEntity.otherSetting.isFollow = hasSub
                        RefreshRoomEvent(2).post()
                    }
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView.showMessage(HttpUtils.getErrorText(t))
                }
            })
    }

    /**
     * 设置房间锁
     */
    fun setupRoomLock(password: String): LiveData<Boolean> = liveData(Dispatchers.IO) {
        // Runs on the IO dispatcher once the LiveData is observed. The work and any values emitted
        // come from the top-level setupRoomLock, through setRoomLockOnServer.
        setRoomLockOnServer(password)
    }

    /**
     * event may be null and is passed to the model as it is. Only failures reach the view.
     */
    fun setRoomNone(roomId: String, event: String?) {
        mModel.setRoomNone(roomId, event)
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(1, 0))
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .subscribe(object : ErrorHandleSubscriber<ApiResponse<JsonObject>>(mErrorHandler) {
                override fun onNext(usersApiResponse: ApiResponse<JsonObject>) {
                    if (usersApiResponse.isSucces()) {
                        Log.e(TAG, "setRoomNone succ")
                    } else {
                        mRootView.showMessage(usersApiResponse.errorMsg)
                    }
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView.showMessage(HttpUtils.getErrorText(t))
                }
            })
    }

    fun roomRemoveUser(roomId: String, userId: String) {
        // The user is removed from the local volume set before the request, so this happens even
        // if the server call fails.
        VoiceRoom.get().volumeSet.remove(userId)
        mModel.roomRemoveUser(roomId, userId)
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(1, 0))
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .subscribe(object : ErrorHandleSubscriber<ApiResponse<String>>(mErrorHandler) {
                override fun onNext(usersApiResponse: ApiResponse<String>) {
                    if (usersApiResponse.isSucces()) {
                        Log.e(TAG, "roomRemoveUser succ")
                    } else {
                        Log.e(TAG, "roomRemoveUser fial")
                    }
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView.showMessage(HttpUtils.getErrorText(t))
                }
            })
    }

    /**
     * There are three outcomes. A success with data true calls checkLockUnlock(postion). A success
     * with false, a failed response, or a transport error all call lockUnlockFail(postion).
     */
    fun checkLockUnlock(postion: Int, roomId: String) {

        mModel.checkLockUnlock(postion, roomId)
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(1, 0))
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
            .subscribe(object : ErrorHandleSubscriber<ApiResponse<Boolean>>(mErrorHandler) {
                override fun onNext(usersApiResponse: ApiResponse<Boolean>) {
                    if (usersApiResponse.isSucces()) {
                        if (usersApiResponse.data!!) {
                            mRootView.checkLockUnlock(postion)
                        } else {
                            mRootView.lockUnlockFail(postion)
                        }
                    } else {
                        mRootView.lockUnlockFail(postion)
                    }
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView.lockUnlockFail(postion)
                }
            })
    }

    //查询用户资料
    fun queryUserDate(userId: String, seatIndex: Int = -1, flag: Int) {
        // Users on the stealth browse list are never queried, and the view gets no callback for
        // them.
        if (InfoUtils.config.stealthBrowseUserList.contains(userId)) return
        // The request runs on IO. runCatching swallows network and parse failures. The view call
        // is switched back to the main thread.
        MainScope().launch(Dispatchers.IO) {
            // 请求失败时不做处理
            kotlin.runCatching {
                val userJson = apiService.getUserRoomById(buildRequestBody(userId)).apiData
                val userInfo = Gson().fromJson(userJson, UserInfoDetail::class.java)
                withContext(Dispatchers.Main) { mRootView?.queryUserInfo(userInfo, flag) }
            }
        }
    }

    //查询用户资料
    fun querySeatUser(userIdList: List<String> = emptyList()) {
        // With the default empty list, loadSeatUsers skips the batch query, but its flow still
        // completes and hides loading.
        MainScope().launch(Dispatchers.IO) {
            loadSeatUsers(userIdList)
        }
    }

    //查询腾讯提供的用户资料
    private suspend fun getUserInfoByTRTC(userIdList: List<String>): Boolean =
        suspendCancellableCoroutine { continuation ->
            VoiceRoom.get().mVoiceRoom.getUserInfoList(
                userIdList,
                userListCallback(continuation)
            )
        }

    /**
     * paramToJson builds the body from "key:value" strings. The signature is computed over the
     * exact body string that is stored, so the body must not be re-serialized after signing.
     */
    private fun getReqPrams(userId: String): JsonObject {
        val body = HttpUtils.paramToJson("roomId:${mRoomEntity.roomProfile.id}", "userId:$userId").toString()
        return JsonObject().apply {
            addProperty("body", body)
            addProperty("sing", HttpUtils.sing(body))
        }
    }

    /**
     * This is a getter, not a cached value. Every call reads the singleton's current room, so
     * requests made after a room switch use the new room.
     */
    internal val mRoomEntity: VoiceRoomEntity get() = VoiceRoom.get().roomEntity

    /*上传reqBody参数*/
    private fun buildRequestBody(userId: String): JsonObject {
        // The JSON holds the room id and user id. It is serialized twice below, and both copies
        // match because nothing changes it in between.
        val roomJson = JsonObject()
            .apply {
                addProperty("roomId", mRoomEntity.roomProfile.id)
                addProperty("userId", userId)
            }
        val json = JsonObject()
        // "body" holds the serialized JSON as a string, not as a nested object, and "sing" is
        // computed over that same string.
        json.addProperty("body", roomJson.toString())
        json.addProperty("sing", HttpUtils.sing(roomJson.toString()))
        return json
    }

    /**
     * Only banners whose displayPosition contains "ROOM" reach the view.
     */
    fun getBanner() {
        MainScope().launch {
            try {
                val res = apiService.getHomeBannerList().apiData
                mRootView?.showBanner(
                    res.filter { it.displayPosition.contains("ROOM") }
                )
            } catch (e: HttpException) {
                e.handleException()
            } catch (e: APIException) {
                SmartToast.show(e.errorMsg)
            } catch (e: Throwable) {
                // 其他异常不做处理
            }
        }
    }

    //获取宝箱数据
    fun getTreasureChestProgress(isCheck: Boolean = true) {
        // With isCheck true, a call within 5L.second() of the last request is dropped. The
        // difference is measured in milliseconds. For example, a last call at 10000 and a new call
        // at 13000 give 3000, and the call is skipped if that is below the limit.
        if (isCheck && (System.currentTimeMillis() - lastRequestData) < 5L.second()) return
        // The timestamp is set before the request, so a failed request also starts the wait. Calls
        // with isCheck false skip the check but still reset the timestamp.
        lastRequestData = System.currentTimeMillis()
        MainScope().launch {
            // Failures, including a room id that is not numeric when passed to toLong, become
            // null. The view is still called with that null.
            val response = kotlin.runCatching {
                HttpManager
                    .get()
                    .create(TreasureChestApiService::class.java)
                    .queryGameProgress(mRoomEntity.roomProfile.id.toLong())
                    .apiData
            }.getOrNull()
            mRootView?.updateTreasureChestProgress(response)
        }
    }

    fun getRoomBadge() {
        MainScope().launch {
            // Any failure becomes an empty list, so initRoomBadge is called every time.
            val badgeRes = kotlin.runCatching {
                apiService.getRoomBadge(mRoomEntity.roomProfile.id).apiData
            }.getOrElse { emptyList() }
            mRootView?.initRoomBadge(badgeRes)
        }
    }

    //家族信息
    fun getFamilyInfo(userId: String = InfoUtils.userId) {
        // The default userId is the logged-in user from InfoUtils.
        MainScope().launch(Dispatchers.IO) {
            loadFamilyInfo(userId)
        }
    }

    //获取ludo id
    fun getLudoGameId() {
        MainScope().launch(Dispatchers.IO) {
            kotlin.runCatching {
                // A LudoGameEvent is posted only when the current game id is not blank. Errors and
                // empty ids do nothing.
                val gameId = apiService.getCurrentIdByLudo(mRoomEntity.roomProfile.id).apiDataOrNull
                if (!gameId.isNullOrBlank()) {
                    LudoGameEvent(closeGame = false).post()
                }
            }
        }
    }

    //pk
    fun getPKInfo() {
        // A null PK result ends the coroutine quietly, and other exceptions are ignored too.
        MainScope().launch(Dispatchers.IO) {
            try {
                val pkInfo =
                    apiService.getRoomPKUser(mRoomEntity.roomProfile.id).apiDataOrNull ?: return@launch
                // A recipient id that is not blank and not "0" marks an accepted PK. For example,
                // "" or "0" gives GAME_ROOM_PK_SPONSOR, and a real id gives GAME_ROOM_PK_ACCEPT.
                pkInfo.msgType = if (pkInfo.getRecipientUserId().isNotBlank() && pkInfo.getRecipientUserId() != "0") {
                    "GAME_ROOM_PK_ACCEPT"
                } else {
                    "GAME_ROOM_PK_SPONSOR"
                }
                withContext(Dispatchers.Main) { mRootView?.needShowPKView(pkInfo) }
            } catch (e: Exception) {
                // 请求失败时不做处理
            }
        }
    }

    //ludo url
    fun isExistsLudo(): LiveData<Boolean> = liveData {
        // Only true is ever emitted. If LUDO_URL_KEY is not a URL, the server says false, or the
        // call fails, observers get no value at all.
        try {
            if (InfoUtils.config.LUDO_URL_KEY.isUrl()) {
                val result = apiService.isExistsLudo(mRoomEntity.roomProfile.id).apiData
                if (result) {
                    emit(true)
                }
            }
        } catch (e: Exception) {
            // 请求失败时不做处理
        }
    }

    /**
     * Shortcut to the current room's id, read again on every access.
     */
    internal val mRoomId get() = mRoomEntity.roomProfile.id

    /**
     * 查询房间锁是否存在于服务器
     */
    fun queryRoomLockServer(): LiveData<Boolean> = liveData(Dispatchers.IO) {
        // The server expiry time is parsed as a long and compared with now. An expiry one hour
        // ahead gives true, while a past or unreadable value gives false. This LiveData never
        // emits, so callers read the result from existsRoomLockServer.
        existsRoomLockServer = try {
            apiService.getRoomLockExpireTime().apiData.toLong() > System.currentTimeMillis()
        } catch (e: Exception) {
            false
        }
    }

    /**
     * The first prop of type NOBLE_VIP is cached in MainConst and then emitted. With no such prop,
     * or on failure, nothing is emitted and the cache is left as it was.
     */
    fun getMyVipInfo(): LiveData<PropsResources> = liveData {
        try {
            apiService.getUserById(InfoUtils.userId, true).apiData
                .useProps
                .firstOrNull { useProp -> useProp.propsResources.type == "NOBLE_VIP" }
                ?.apply {
                    MainConst.Props.Cache.nobleVIP = propsResources
                    emit(propsResources)
                }
        } catch (e: Exception) {
            // 请求失败时不做处理
        }
    }

    /**
     * Runs on IO when observed, and always emits exactly one Boolean, from receiveLuckyGift.
     */
    fun receiveLuckyGiftReward(multiple: Int, giftId: String): LiveData<Boolean> = liveData(Dispatchers.IO) {
        receiveLuckyGift(multiple, giftId)
    }

    /**
     * The launching scope is given to the closure, so its work lives in that scope and the
     * caller's Job covers it.
     */
    private suspend fun CoroutineScope.followUser(targetId: String) = VoiceRoomBasePresenterFollowClosure(targetId).invoke(this)

    /**
     * Gives the helper both the presenter and the LiveData scope, so it can read presenter members
     * and emit results.
     */
    private suspend fun LiveDataScope<Boolean>.setRoomLockOnServer(password: String) =
        setupRoomLock(this@VoiceRoomBasePresenter, password, this)

    /**
     * The continuation is handed only to this callback object, so getUserInfoByTRTC stays
     * suspended until the callback resumes it or the coroutine is cancelled.
     */
    private fun userListCallback(continuation: CancellableContinuation<Boolean>) =
        VoiceRoomBasePresenterGetUserInfoByTRTCClosure2x1(continuation)

    private suspend fun CoroutineScope.loadFamilyInfo(userId: String) = VoiceRoomBasePresenterGetFamilyInfoClosure(userId).invoke(this)

    /**
     * 请求麦位用户信息
     */
    private suspend fun loadSeatUsers(userIdList: List<String>) {
            // The TRTC batch query comes first, then an all-seat refresh is posted, then each user
            // is queried on the server one by one. The outer try swallows failures from the batch
            // step.
            try {
                if (userIdList.isNotEmpty()) {
                    //TRTC批量查询用户信息
                    getUserInfoByTRTC(userIdList)
                    //通知刷新所有麦位
                    LiveEventBus.get<Any>("event_room_refresh_seat_all").post(true)
                }


                // for each seat user
                userIdList.asFlow()
                    .filterNot {
                        // Blank ids are skipped before any request is built.
                        it.isBlank()
                    }
                    .buffer(5)
                    .map {
                        val jsonObject = buildRequestBody(it)
                        val response = apiService.getUserRoomById(jsonObject)
                        val result =
                            GsonBuilder().setPrettyPrinting().create()
                                .fromJson<UserInfoDetail>(response.aPIData, VoiceRoomBasePresenterQuerySeatUserClosure1x1().type)
                        result
                    }
                    .let { VoiceRoomBasePresenterQuerySeatUserInvokeSuspendInlinedFilterClosure1x1(it) }
                    .catch(VoiceRoomBasePresenterQuerySeatUserClosure1x4())
                    .onCompletion { withContext(Dispatchers.Main) { mRootView?.hideLoading() } }
                    .collect { VoiceRoomBasePresenterQuerySeatUserInvokeSuspendInlinedCollectClosure1x1().emit(it) }
            } catch (e: Throwable) {
                //查询失败时忽略异常
            }
    }

    /**
     * The response's isSuccess is emitted, and any exception during the request becomes false.
     */
    private suspend fun LiveDataScope<Boolean>.receiveLuckyGift(
        multiple: Int,
        giftId: String,
    ) {
        val params = JsonObject().apply {
            addProperty("multiple", multiple)
            addProperty("giftId", giftId)
        }
        emit(runCatching {
            val response = apiService.receiveLuckyGiftReward(params)
            response.isSuccess
        }.getOrDefault(false))
    }

    /**
     * Shows a success toast with the locked string resource.
     */
    internal fun showRoomLockedToast() {
        SmartToast.success(R.string.locked)
    }

    internal fun showRoomLockError(e: Exception) {
        e.handleException()
    }
}
