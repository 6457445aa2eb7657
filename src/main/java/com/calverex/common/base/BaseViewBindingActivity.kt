/*
 * Activity base whose content comes from a view binding instead of a layout id. onCreate creates
 * the binding, runs onCreateBefore and the parent's onCreate, then shows the binding root and
 * calls initViews.
 */
package com.calverex.common.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.calverex.common.utils.LoadingDialog

/**
 * 封装ViewBinding的父类activity
 */
abstract class BaseViewBindingActivity<VB : ViewBinding> : BaseActivity() {

    protected lateinit var mBinding: VB
    @JvmName("mBindingOf") protected fun getMBinding(): VB = mBinding

    private var mLoadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        mBinding = getViewBinding()
        onCreateBefore()
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        initViews()
    }

    /**
     * Any call with a layout id is ignored, so only the binding root set in onCreate is shown.
     */
    override fun setContentView(layoutResID: Int) {

    }

    protected abstract fun getViewBinding(): VB

    protected open fun onCreateBefore() {

    }

    override fun getLayoutId(): Int {
        return 0
    }
}
