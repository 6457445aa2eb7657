/*
 * Wraps BaseQuickAdapter so each row of layoutResId is bound by the func lambda given at
 * construction.
 */
package com.calverex.common.utils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SimpleRecyclerViewAdapter<T>(list:MutableList<T> = mutableListOf(), layoutResId: Int, private val func: (BaseViewHolder, T)->Unit )
    : BaseQuickAdapter<T, BaseViewHolder>(layoutResId,list) {

    /**
     * Called once per bound row; all binding is done by func.
     */
    override fun convert(holder: BaseViewHolder, item: T) {
        func(holder, item)
    }
}
