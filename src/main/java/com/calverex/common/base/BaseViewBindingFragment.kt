/*
 * Fragment base that builds its view from a view binding returned by the subclass. It stores the
 * binding in mBinding and returns its root instead of inflating a layout resource.
 */
package com.calverex.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * 封装ViewBinding的父类fragment
 */
abstract class BaseViewBindingFragment<VB : ViewBinding> : BaseFragment() {

    protected lateinit var mBinding: VB

    /**
     * Zero signals that there is no layout resource, since the view comes from the binding.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        mBinding = getViewBinding(inflater)
        return mBinding.root
    }

    protected abstract fun getViewBinding(inflater: LayoutInflater): VB
}
