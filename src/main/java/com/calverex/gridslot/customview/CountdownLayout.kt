/*
 * Frame layout that inflates the countdown view and shows a given number of seconds through the
 * countdown_s string.
 */
package com.calverex.gridslot.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.calverex.gridslot.R

/**
 * GridSlot module
 * Description: 下注 / 开奖倒计时
 */
class CountdownLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_slot_countdown, this)
    }

    fun setSecond(second: Int) {
        // The text view is looked up again on each call.
        findViewById<TextView>(R.id.tv_slot_countdown).text = context.getString(R.string.countdown_s, second)
    }
}
