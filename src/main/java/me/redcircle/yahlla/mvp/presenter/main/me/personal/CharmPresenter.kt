/*
 * Loads charm-level data for a fragment's view. Both requests run on the IO scheduler, are
 * resubscribed at most once with no delay after an error, and deliver on the main thread. They are
 * disposed with the view's lifecycle. A response counts only when isSucces is true and data is
 * non-null; otherwise its errorMsg is shown.
 */
package me.redcircle.yahlla.mvp.presenter.main.me.personal

import android.app.Application
import com.google.gson.JsonObject
import com.jess.arms.di.scope.FragmentScope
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
import me.redcircle.yahlla.mvp.contract.main.me.personal.CharmContract
import me.redcircle.yahlla.mvp.model.entity.ApiResponse
import me.redcircle.yahlla.mvp.model.entity.LevelResources

@FragmentScope
class CharmPresenter @Inject
constructor(model: CharmContract.Model, rootView: CharmContract.View) :
    BasePresenter<CharmContract.Model, CharmContract.View>(model, rootView) {
    // The four fields are filled by injection after construction. Reading one earlier throws, and
    // mErrorHandler is read as soon as a request subscribes.
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mImageLoader: ImageLoader

    @Inject
    lateinit var mAppManager: AppManager

    /** Level icons of the charm ladder (GET timchat/static_config/level). */
    fun staticConfig() {
        // Errors reach onError only after the single retry has also failed.
        mModel.staticConfig()
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(1, 0))
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle<ApiResponse<LevelResources>>(mRootView))
            .subscribe(object : ErrorHandleSubscriber<ApiResponse<LevelResources>>(mErrorHandler) {
                override fun onNext(response: ApiResponse<LevelResources>) {
                    val data = response.data
                    if (response.isSucces && data != null) {
                        // If charm or its resources is null, the view gets nothing and no message
                        // is shown.
                        data.charm?.resources?.let { mRootView.getStaticConfig(it) }
                    } else {
                        mRootView.showMessage(response.errorMsg)
                    }
                }

                override fun onError(t: Throwable) {
                    // The error handler sees the failure first; the view then shows the text
                    // HttpUtils derives from it.
                    super.onError(t)
                    mRootView.showMessage(HttpUtils.getErrorText(t))
                }
            })
    }

    /** The user's level and experience of the given type (GET user/level?type=). */
    fun userLevel(type: String) {
        mModel.userLevel(type)
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(1, 0))
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle<ApiResponse<JsonObject>>(mRootView))
            .subscribe(object : ErrorHandleSubscriber<ApiResponse<JsonObject>>(mErrorHandler) {
                override fun onNext(response: ApiResponse<JsonObject>) {
                    val data = response.data
                    if (response.isSucces && data != null) {
                        // The level data is passed to the view unparsed, as the raw JSON object.
                        mRootView.getUserLevel(data)
                    } else {
                        mRootView.showMessage(response.errorMsg)
                    }
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    // The error handler sees the failure first; the view then shows the text
                    // HttpUtils derives from it.
                    mRootView.showMessage(HttpUtils.getErrorText(t))
                }
            })
    }
}
