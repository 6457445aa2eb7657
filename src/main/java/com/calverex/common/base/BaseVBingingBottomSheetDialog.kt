/*
 * Replaces layout-id inflation with view binding. onCreateView stores the binding from
 * getViewBinding in mBinding and returns its root.
 */
package com.calverex.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BaseVBingingBottomSheetDialog<VB : ViewBinding> : BaseBottomSheetDialog(){

    lateinit var mBinding: VB
        private set

    protected abstract fun getViewBinding(inflater: LayoutInflater): VB

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = getViewBinding(inflater)
        return mBinding.root
    }

    /**
     * The parent's onCreateView is overridden, so this id is never inflated; 0 only satisfies the
     * abstract member.
     */
    override fun getContentLayoutId(): Int = 0
}
