/*
 * Presenter for the room settings screen: each public method sends one network request and reports
 * the result to the view. setBaseRoomInfo runs a coroutine against a service built from
 * HttpManager. The other three call the injected model and get back an Rx stream. Each stream runs
 * its request on the IO scheduler, is retried once, delivers on the main thread and is bound to
 * the view's lifecycle.
 */
package me.redcircle.yahlla.mvp.presenter.main.home

import android.app.Application
import android.util.Log
import com.google.gson.JsonObject
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.RxLifecycleUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay
import me.redcircle.utils.ext.handleException
import me.redcircle.utils.http.HttpManager
import me.redcircle.yahlla.app.utils.HttpUtils
import me.redcircle.yahlla.attach.repository.APIService
import me.redcircle.yahlla.mvp.contract.main.home.VoiceRoomSettingContract
import me.redcircle.yahlla.mvp.model.entity.ApiResponse
import javax.inject.Inject

@ActivityScope
class VoiceRoomSettingPresenter @Inject
constructor(model: VoiceRoomSettingContract.Model, rootView: VoiceRoomSettingContract.View) :
    BasePresenter<VoiceRoomSettingContract.Model, VoiceRoomSettingContract.View>(model, rootView) {
    // Passed to every ErrorHandleSubscriber below, whose onError runs this handler before the
    // overrides add their own message.
    @field:Inject
    lateinit var mErrorHandler: RxErrorHandler

    @field:Inject
    lateinit var mAppManager: AppManager

    @field:Inject
    lateinit var mApplication: Application

    @field:Inject
    lateinit var mImageLoader: ImageLoader
    fun setBaseRoomInfo(
        roomId : String?,
        roomCover: String?,
        roomName: String?,
        roomDesc: String?,
        roomTag: String?
    ) {
        // A new MainScope per call runs the body on the main dispatcher, so the view callback
        // needs no thread switch.
        MainScope().launch{
            try {
                // Each argument is passed as a "key:value" string, and a null argument becomes the
                // text null, e.g. roomDesc = null gives "roomDesc:null".
                val data = HttpUtils.paramToJson("id:$roomId","roomCover:$roomCover",
                    "roomName:$roomName", "roomDesc:$roomDesc", "roomTag:$roomTag")
                HttpManager.get().create(APIService::class.java)
                    .setBaseRoomInfo(data).apiData
                // Reached only when the request did not throw. Otherwise handleException takes the
                // error and the view gets no callback.
                mRootView?.updateSucc()
            }catch (e:Exception){
                e.handleException()
            }
        }
    }

    fun roomSetting(
        roomId: String,
        password: String,
        themeCode: String?,
        touristMike: String?,
        touristMsg: String?,
        joinGolds: String? = null
    ) {
        // RetryWithDelay(1, 0) resubscribes at most once, with no delay, after an error.
        // bindToLifecycle ends the stream with the view's lifecycle so no callback reaches a
        // destroyed view. joinGolds defaults to null when the caller omits it.
        val observable = mModel.roomSetting(roomId, password, themeCode, touristMike, touristMsg, joinGolds)
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(1, 0))
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose<ApiResponse<JsonObject>>(RxLifecycleUtils.bindToLifecycle<ApiResponse<JsonObject>>(mRootView))
        observable.subscribe(object : ErrorHandleSubscriber<ApiResponse<JsonObject>>(mErrorHandler) {
            override fun onNext(users: ApiResponse<JsonObject>) {
                // A response that arrives but reports failure is not an Rx error; the server's
                // errorMsg is shown instead of going through onError.
                if (users.isSucces) {
                    mRootView.updateSucc()
                } else {
                    mRootView.showMessage(users.errorMsg)
                }
            }

            // Runs the injected error handler first, then also shows the view the text HttpUtils
            // derives from the throwable.
            override fun onError(t: Throwable) {
                super.onError(t)
                mRootView.showMessage(HttpUtils.getErrorText(t))
            }
        })
    }

    fun getTags(dictionaryType: String) {
        val observable = mModel.getTags(dictionaryType)
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(1, 0))
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose<ApiResponse<List<JsonObject>>>(RxLifecycleUtils.bindToLifecycle<ApiResponse<List<JsonObject>>>(mRootView))
        observable.subscribe(object : ErrorHandleSubscriber<ApiResponse<List<JsonObject>>>(mErrorHandler) {
            override fun onNext(users: ApiResponse<List<JsonObject>>) {
                // Only a successful response reaches setTags, with data asserted non-null; an
                // unsuccessful response produces no view call at all.
                if (users.isSucces) {
                    mRootView.setTags(users.data!!)
                }
            }

            override fun onError(t: Throwable) {
                super.onError(t)

                mRootView.showMessage(HttpUtils.getErrorText(t))
            }
        })
    }

    // Success and failure are only logged; the view hears about this request only when the stream
    // errors.
    fun clearPwd(roomId: String) {
        val observable = mModel.clearPwd(roomId)
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(1, 0))
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .compose<ApiResponse<Boolean>>(RxLifecycleUtils.bindToLifecycle<ApiResponse<Boolean>>(mRootView))
        observable.subscribe(object : ErrorHandleSubscriber<ApiResponse<Boolean>>(mErrorHandler) {
            override fun onNext(users: ApiResponse<Boolean>) {
                if (users.isSucces) {
                    Log.e(TAG, "clearPwd succ")
                } else {
                    Log.e(TAG, "clearPwd fial")
                }
            }

            override fun onError(t: Throwable) {
                super.onError(t)

                mRootView.showMessage(HttpUtils.getErrorText(t))
            }
        })
    }
}
