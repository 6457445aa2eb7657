/*
 * Adds a ViewModel, built through NewInstanceFactory, to the layout-based bottom sheet.
 */
package com.calverex.common.base

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider

abstract class BaseBottomSheetDialog2<VM : BaseViewModel> : BaseBottomSheetDialog() {

    protected lateinit var mViewModel: VM
        private set

    /**
     * 初始化 viewModel
     *
     */
    private fun initViewModel() {
        mViewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(getViewModelClass())
    }

    /**
     * create View
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // mViewModel must exist before observe subscribes, and both run before super, which calls
        // initViews, so the views are set up with observers already in place.
        initViewModel()
        observe()
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * 返回 ViewModel的.class
     */
    protected abstract fun getViewModelClass(): Class<VM>

    /**
     * 观察 liveData
     */
    protected abstract fun observe()
}
