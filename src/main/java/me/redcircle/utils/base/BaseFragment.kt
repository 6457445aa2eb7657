package me.redcircle.utils.base

import com.calverex.common.utils.LoadingDialog
import org.greenrobot.eventbus.EventBus

/**
 * Fragment of the app's screens: layout and initView() from the common BaseFragment, plus the loading dialog and
 * EventBus registration, as BaseActivity gives activities.
 */
abstract class BaseFragment : com.calverex.common.base.BaseFragment() {

    private var mLoadingDialog: LoadingDialog? = null

    override fun onDestroyView() {
        dismissLoading()
        mLoadingDialog = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        //注销 EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 注册EventBus
     */
    protected open fun registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Show loading
     */
    protected fun showLoading(isTouchOutside: Boolean = true) {
        val context = context ?: return
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog(context, isTouchOutside)
        }
        if (mLoadingDialog?.isShowing == true) return
        mLoadingDialog?.show()
    }

    /**
     * Dismiss loading
     */
    protected fun dismissLoading() {
        mLoadingDialog?.dismiss()
    }
}
