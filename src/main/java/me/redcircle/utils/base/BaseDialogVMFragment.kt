/*
 * Base for dialog fragments that inflate a subclass layout and bind a ViewModel of a class the
 * subclass chooses. onViewCreated fetches the ViewModel before calling observe, so mViewModel is
 * ready there. onStart hides the keyboard and clears the window background each time the dialog is
 * shown.
 */
package me.redcircle.utils.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.calverex.common.base.BaseViewModel
import com.calverex.common.utils.LoadingDialog

abstract class BaseDialogVMFragment<VM : BaseViewModel> : DialogFragment() {

    protected lateinit var mViewModel: VM
    protected var mLoadingDialog: LoadingDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getContentView(), container, false)
    }

    private fun initViewModel() {
        mViewModel = ViewModelProvider(this).get(getViewModelClass())
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    abstract fun getContentView(): Int

    protected abstract fun getViewModelClass(): Class<VM>

    protected abstract fun observe()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        observe()
    }

    fun canceledOnTouchOutside(cancel: Boolean) {
        dialog?.setCanceledOnTouchOutside(cancel)
    }

    override fun dismiss() {
        super.dismiss()
        activity?.apply {
            // While the activity keeps running, the loading dialog is kept for reuse; it is
            // dismissed and dropped only when the activity is finishing.
            if (!isFinishing) {
                return
            }
            dismissLoading()
            mLoadingDialog = null
        }
    }

    protected fun dismissLoading() {
        mLoadingDialog?.dismiss()
    }
    private fun showLoading(isTouchOutside: Boolean = false) {
        context?.apply {
            if (mLoadingDialog?.isShowing == true) {
                return
            }
            // apply yields null only when no dialog exists yet, so an existing hidden dialog is
            // shown again and a new one is built only the first time.
            if (mLoadingDialog?.apply { show() } == null) {
                mLoadingDialog = LoadingDialog(this, isTouchOutside).apply { show() }
            }
        }
    }

}
