/*
 * Adds a ViewModel to BaseDialogFragment. Before the view is created, it gets an instance of the
 * class named by getViewModelClass and calls observe, then defers to the parent's onCreateView for
 * the view itself.
 */
package com.calverex.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider

abstract class BaseDialogFragment2<VM : BaseViewModel> : BaseDialogFragment() {

    protected lateinit var mViewModel: VM
        private set

    /**
     * 初始化 view
     *
     * @param inflater inflater
     * @param container  container
     * @param savedInstanceState savedInstanceState
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        initViewModel()
        observe()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * 初始化 viewModel
     *
     */
    private fun initViewModel() {
        // NewInstanceFactory builds VM through its no-argument constructor, and a provider keyed
        // on this fragment returns the same instance for as long as the fragment's ViewModelStore
        // lives.
        mViewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(getViewModelClass())
    }

    /**
     * 返回 ViewModel的.class
     */
    protected abstract fun getViewModelClass(): Class<VM>

    /**
     * 观察 LiveData
     */
    protected abstract fun observe()
}
