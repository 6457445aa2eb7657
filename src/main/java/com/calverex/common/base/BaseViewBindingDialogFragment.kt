/*
 * Dialog fragment base that inflates its content from a view binding and centers it. It sizes the
 * dialog height relative to the screen width. After the parent's onViewCreated, it makes the
 * dialog cancelable, including by an outside touch, and then calls initView.
 */
package com.calverex.common.base

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.calverex.common.instance.MainInstance
import kotlin.math.roundToInt

/**
 * 封装ViewBinding的父类dialogfragment
 */
abstract class BaseViewBindingDialogFragment<VB : ViewBinding> : BaseDialogFragment() {

    protected lateinit var mBinding: VB

    override fun getContentView(): Int = 0

    override fun getGravity(): Int = Gravity.CENTER

    override fun getDialogHeight(): Int {
        // The height scales 320 units on a 375-wide screen. For example, a screenWidth of 1080
        // gives 1080 / 375 * 320 = 921.6, which rounds to 922.
        return (MainInstance.get().screenWidth / 375f * 320).roundToInt()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        mBinding = getViewBinding(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
        initView()
    }

    protected abstract fun getViewBinding(inflater: LayoutInflater): VB

    abstract fun initView()
}
