/*
 * Presents a fragment that loads a FollowInfo list for an account and type and sends a prop to a
 * user. Both methods run a model request on the IO scheduler, deliver on the main thread and stop
 * with the view's lifecycle. They then either pass the result to the view or show errorMsg. A
 * thrown error goes first to the injected RxErrorHandler through ErrorHandleSubscriber and is then
 * shown as text from HttpUtils.getErrorText. Only the list request retries; the give request is
 * sent a single time per call.
 */
package me.redcircle.yahlla.mvp.presenter.main.me.personal

import android.app.Application
import com.calverex.common.entity.FollowInfo
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.RxLifecycleUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.util.ArrayList
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay
import me.redcircle.yahlla.app.utils.HttpUtils
import me.redcircle.yahlla.mvp.contract.main.me.personal.SearchContractContract
import me.redcircle.yahlla.mvp.model.entity.ApiResponse

@FragmentScope
class SearchContractPresenter @Inject
constructor(model: SearchContractContract.Model, rootView: SearchContractContract.View) :
    BasePresenter<SearchContractContract.Model, SearchContractContract.View>(model, rootView) {
    // Every subscriber is built with this handler, so it must be injected before either method is
    // called.
    @Inject
    lateinit var mErrorHandler: RxErrorHandler

    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mImageLoader: ImageLoader

    @Inject
    lateinit var mAppManager: AppManager

    /** My followings/followers matching the account (GET relation/subscription/search). */
    fun getContactList(account: String, type: String) {
        // RetryWithDelay(1, 0) repeats a failed request once, at once. account and type go to the
        // model unchanged.
        mModel.getContactList(account, type)
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(1, 0))
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle<ApiResponse<ArrayList<FollowInfo>>>(mRootView))
            .subscribe(object : ErrorHandleSubscriber<ApiResponse<ArrayList<FollowInfo>>>(mErrorHandler) {
                override fun onNext(response: ApiResponse<ArrayList<FollowInfo>>) {
                    if (response.isSucces) {
                        // Null data becomes an empty list, so on success the view always receives
                        // a list, possibly empty.
                        mRootView.getContactList(response.data ?: arrayListOf())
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

    /** Gives the prop to the user (POST /props/give_away); the answer is the balance left. */
    fun giving(propsId: String, acceptUserId: String, currencyType: String, type: String) {
        // There is no retryWhen in this chain, so each call sends the request only once and the
        // first failure goes to onError.
        mModel.giving(propsId, acceptUserId, currencyType, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle<ApiResponse<BigDecimal>>(mRootView))
            .subscribe(object : ErrorHandleSubscriber<ApiResponse<BigDecimal>>(mErrorHandler) {
                override fun onNext(response: ApiResponse<BigDecimal>) {
                    // Copying data into a local val lets the null check smart-cast it. A success
                    // that carries no data is treated like a failure and shows errorMsg instead.
                    val data = response.data
                    if (response.isSucces && data != null) {
                        mRootView.givingSucc(data)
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
