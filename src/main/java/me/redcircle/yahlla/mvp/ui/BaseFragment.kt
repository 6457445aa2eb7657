/*
 * Serves as the abstract base for MVP fragments built on SupportFragment, combining an injected
 * presenter, a lifecycle event subject, a lazily built cache and one reusable loading dialog. View
 * creation is handed to initView, and the presenter is torn down in onDestroy. The context is held
 * only between onAttach and onDetach. Messages go to a snackbar, except the string "401", which
 * exits the app and shows a toast.
 */
package me.redcircle.yahlla.mvp.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.coder.zzq.smartshow.snackbar.SmartSnackbar
import com.coder.zzq.smartshow.toast.SmartToast
import com.jess.arms.base.delegate.IFragment
import com.jess.arms.integration.cache.Cache
import com.jess.arms.integration.cache.CacheType
import com.jess.arms.integration.lifecycle.FragmentLifecycleable
import com.jess.arms.mvp.IPresenter
import com.jess.arms.mvp.IView
import com.jess.arms.utils.ArmsUtils
import com.calverex.common.utils.LoadingDialog
import com.trello.rxlifecycle2.android.FragmentEvent

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import javax.inject.Inject

import me.redcircle.yahlla.app.utils.exitApp
import me.yokeyword.fragmentation.SupportFragment

abstract class BaseFragment<P : IPresenter> : SupportFragment(), IFragment, FragmentLifecycleable, IView {
    /**
     * A BehaviorSubject replays its latest event to each new subscriber, so streams bound through
     * provideLifecycleSubject see the current lifecycle state.
     */
    private val mLifecycleSubject = BehaviorSubject.create<FragmentEvent>()
    private var mCache: Cache<String, Any>? = null

    @JvmField
    @Inject
    var mPresenter: P? = null
    protected var mContext: Context? = null

    private var mLoadingDialog: LoadingDialog? = null
    protected val TAG = javaClass.simpleName

    /**
     * Synchronized so that concurrent first calls build only one cache; the fragment must be
     * attached, because the cache comes from the activity's app component.
     */
    @Synchronized
    override fun provideCache(): Cache<String, Any> {
        if (mCache == null) {
            mCache = ArmsUtils.obtainAppComponentFromContext(activity).cacheFactory().build(CacheType.ACTIVITY_CACHE)
        }
        return mCache as Cache<String, Any>
    }

    override fun provideLifecycleSubject(): Subject<FragmentEvent> {
        return mLifecycleSubject
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return initView(inflater, container, savedInstanceState)
    }

    override fun initData(savedInstanceState: Bundle?) {}
    override fun onDestroy() {
        super.onDestroy()
        // If injection never set the presenter, nothing is released here.
        if (mPresenter != null) mPresenter!!.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        mContext = null
    }

    override fun setData(data: Any?) {}
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * 是否使用 EventBus
     */
    override fun useEventBus(): Boolean {
        return true
    }

    override fun showLoading() {
        showLoading(false)
    }

    override fun hideLoading() {
        dismissLoading()
    }

    override fun showMessage(message: String) {
        // Exact match only, so "401 error" still goes to the snackbar.
        if (message == "401") {
            exitApp(_mActivity as Activity)
            SmartToast.show("Login invalid")
        } else {
            SmartSnackbar.get(requireActivity()).show(message)
        }
    }

    override fun launchActivity(intent: Intent) {
        ArmsUtils.startActivity(intent)
    }

    /**
     * The dialog is built once, so isTouchOutside takes effect only on the first call:
     * showLoading() followed by showLoading(true) keeps the value false. An already showing dialog
     * returns early instead of being shown again.
     */
    protected fun showLoading(isTouchOutside: Boolean = true) {
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog(requireContext(), isTouchOutside)
        }
        if (mLoadingDialog != null && mLoadingDialog!!.isShowing) {
            return
        }
        if (mLoadingDialog != null) {
            mLoadingDialog!!.show()
        }
    }


    protected fun dismissLoading() {
        // Before any showLoading call no dialog exists, so this does nothing.
        if (mLoadingDialog != null) {
            mLoadingDialog!!.dismiss()
        }
    }


}
