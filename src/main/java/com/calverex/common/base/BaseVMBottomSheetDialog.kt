/*
 * Adds a ViewModel to the view-binding bottom sheet. onViewCreated creates mViewModel through
 * NewInstanceFactory, calls observe, and only then runs the parent chain that ends in initViews,
 * so both observe and initViews may use mViewModel.
 */
package com.calverex.common.base

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

abstract class BaseVMBottomSheetDialog<VM : BaseViewModel, VB : ViewBinding> :
    BaseVBingingBottomSheetDialog<VB>() {

    protected lateinit var mViewModel: VM
        private set

    private fun initViewModel() {
        mViewModel =
            ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(getViewModelClass())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViewModel()
        observe()
        super.onViewCreated(view, savedInstanceState)
    }

    protected abstract fun observe()

    protected abstract fun getViewModelClass(): Class<VM>
}
