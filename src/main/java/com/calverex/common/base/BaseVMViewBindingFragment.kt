/*
 * Fragment base that adds a ViewModel to a binding fragment. Unlike the dialog variant, it fetches
 * the ViewModel in onViewCreated, after the binding view exists, and then runs observe before the
 * parent's onViewCreated.
 */
package com.calverex.common.base

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

/**
 * 封装ViewBinding及viewmodel的父类fragment
 */
abstract class BaseVMViewBindingFragment<VM : BaseViewModel, VB : ViewBinding> : BaseViewBindingFragment<VB>() {

    protected lateinit var mViewModel: VM
    private fun initViewModel() {
        // NewInstanceFactory builds VM through its no-argument constructor.
        mViewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(getViewModelClass())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViewModel()
        observe()
        super.onViewCreated(view, savedInstanceState)
    }

    protected abstract fun getViewModelClass(): Class<VM>

    protected abstract fun observe()
}
