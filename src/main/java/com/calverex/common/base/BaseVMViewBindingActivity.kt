/*
 * Gives a view-binding activity a ViewModel created by the activity's default ViewModelProvider.
 */
package com.calverex.common.base

import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

abstract class BaseVMViewBindingActivity<VM : BaseViewModel, VB : ViewBinding> :
    BaseViewBindingActivity<VB>() {


    protected lateinit var mViewModel: VM
        private set


    override fun onCreateBefore() {
        super.onCreateBefore()
        // The model is created after the parent's hook and before observe, so observe can
        // subscribe to mViewModel.
        initViewModel()
        observe()
    }


    private fun initViewModel() {
        mViewModel = ViewModelProvider(this).get(getViewModelClass())
    }

    protected abstract fun observe()

    protected abstract fun getViewModelClass(): Class<VM>

}
