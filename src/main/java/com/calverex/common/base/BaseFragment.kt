package com.calverex.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Fragment whose view is the layout getLayoutId() names; initView() runs once the view exists, and lazyLoad()
 * the first time the fragment is shown (resumed and not hidden), again after its view is made anew.
 */
abstract class BaseFragment : Fragment() {

    private var mLoaded = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onResume() {
        super.onResume()
        if (!mLoaded && !isHidden) {
            lazyLoad()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && !mLoaded && isResumed) {
            lazyLoad()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mLoaded = false
    }

    /**
     * 懒加载: loads the data the fragment shows the first time it is seen
     */
    protected open fun lazyLoad() {
        mLoaded = true
    }

    /**
     * 获取此Fragment的布局
     */
    protected abstract fun getLayoutId(): Int

    /**
     * 初始化
     */
    protected abstract fun initView()
}
