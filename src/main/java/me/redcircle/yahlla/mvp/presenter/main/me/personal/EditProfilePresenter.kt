/*
 * Presents the profile-editing screen. Each public method runs one model request on the IO
 * scheduler, switches to the main thread, ties the stream to the view's lifecycle and reports back
 * to the view. If a response's isSucces flag is set, it goes to a view callback chosen by the
 * method; otherwise its errorMsg is shown. A thrown error goes first to the injected
 * RxErrorHandler through ErrorHandleSubscriber and then to the view as text from
 * HttpUtils.getErrorText. Only checkUpdateCountry retries a failed request. The model and view
 * arrive through the constructor, and the four lateinit fields by field injection afterwards.
 */
package me.redcircle.yahlla.mvp.presenter.main.me.personal

import android.app.Application
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.RxLifecycleUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay
import me.redcircle.yahlla.app.utils.HttpUtils
import me.redcircle.yahlla.mvp.contract.main.me.personal.EditProfileContract
import me.redcircle.yahlla.mvp.model.entity.ApiResponse
import me.redcircle.yahlla.mvp.model.entity.RegistereUserRequest

@ActivityScope
class EditProfilePresenter @Inject
constructor(model: EditProfileContract.Model, rootView: EditProfileContract.View) :
    BasePresenter<EditProfileContract.Model, EditProfileContract.View>(model, rootView) {
    // Every subscriber below is built with this handler, so it must be injected before any request
    // method runs; reading this lateinit field earlier throws
    // UninitializedPropertyAccessException.
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mImageLoader: ImageLoader

    @Inject
    lateinit var mAppManager: AppManager

    /** Seconds left before the country may be changed again (0: it may be changed now). */
    fun checkUpdateCountry() {
        // RetryWithDelay(1, 0) resubscribes once with no wait, and that resubscription passes
        // through subscribeOn, so the repeat also runs on the IO scheduler. observeOn comes after
        // it so that onNext and onError touch the view on the main thread.
        mModel.checkUpdateCountry()
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(1, 0))
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle<ApiResponse<Long>>(mRootView))
            .subscribe(object : ErrorHandleSubscriber<ApiResponse<Long>>(mErrorHandler) {
                override fun onNext(response: ApiResponse<Long>) {
                    if (response.isSucces) {
                        // A success with null data is passed on as 0, the same value as no wait
                        // left.
                        mRootView.checkUpdateCountry(response.data ?: 0L)
                    } else {
                        mRootView.showMessage(response.errorMsg)
                    }
                }

                // super.onError hands t to the RxErrorHandler; the next line also shows text
                // derived from t on the view.
                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView.showMessage(HttpUtils.getErrorText(t))
                }
            })
    }

    /** Saves the signature (PUT user/expand/signature). */
    fun editRemark(remark: String) {
        // Unlike checkUpdateCountry this chain has no retryWhen, so the first failure goes
        // straight to onError.
        mModel.editRemark(remark)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle<ApiResponse<String>>(mRootView))
            .subscribe(object : ErrorHandleSubscriber<ApiResponse<String>>(mErrorHandler) {
                override fun onNext(response: ApiResponse<String>) {
                    // The response data is never read: success alone triggers updateSucc, the same
                    // callback upldateUserInfo uses.
                    if (response.isSucces) {
                        mRootView.updateSucc()
                    } else {
                        mRootView.showMessage(response.errorMsg)
                    }
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView.showMessage(HttpUtils.getErrorText(t))
                }
            })
    }

    /** Saves the uploaded avatar's address (PUT user/profile/v2/avatar). */
    fun profileAvatar(path: String) {
        mModel.profileAvatar(path)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle<ApiResponse<String>>(mRootView))
            .subscribe(object : ErrorHandleSubscriber<ApiResponse<String>>(mErrorHandler) {
                override fun onNext(response: ApiResponse<String>) {
                    if (response.isSucces) {
                        // The view gets back the path the caller passed in, not anything from the
                        // response, whose data goes unread.
                        mRootView.profileAvatarSucc(path)
                    } else {
                        mRootView.showMessage(response.errorMsg)
                    }
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView.showMessage(HttpUtils.getErrorText(t))
                }
            })
    }

    /** Saves nickname, gender, birthday and country (PUT /user/profile/v2). */
    fun upldateUserInfo(param: RegistereUserRequest.BaseInfoParam) {
        // The model method is editProfile; the BaseInfoParam carried in the response is ignored,
        // and success only triggers updateSucc.
        mModel.editProfile(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle<ApiResponse<RegistereUserRequest.BaseInfoParam>>(mRootView))
            .subscribe(object : ErrorHandleSubscriber<ApiResponse<RegistereUserRequest.BaseInfoParam>>(mErrorHandler) {
                override fun onNext(response: ApiResponse<RegistereUserRequest.BaseInfoParam>) {
                    if (response.isSucces) {
                        mRootView.updateSucc()
                    } else {
                        mRootView.showMessage(response.errorMsg)
                    }
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    mRootView.showMessage(HttpUtils.getErrorText(t))
                }
            })
    }
}
