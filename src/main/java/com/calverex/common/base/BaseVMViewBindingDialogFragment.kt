/*
 * Dialog fragment base that pairs a view binding with a ViewModel. The ViewModel is fetched in
 * onCreateView before the parent inflates the binding. onViewCreated then runs the subclass's
 * observe hook before the parent's onViewCreated calls initView.
 */
package com.calverex.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

/**
 * 封装ViewBinding及viewmodel的父类dialogfragment
 */
abstract class BaseVMViewBindingDialogFragment<VM : BaseViewModel, VB : ViewBinding> : BaseViewBindingDialogFragment<VB>() {

    protected lateinit var mViewModel: VM
    private fun initViewModel() {
        mViewModel = ViewModelProvider(this).get(getViewModelClass())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observe()
        super.onViewCreated(view, savedInstanceState)
    }

    protected abstract fun getViewModelClass(): Class<VM>

    protected abstract fun observe()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This must run before super so that mViewModel already exists when observe runs.
        initViewModel()
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
