/*
 * A RecyclerView that handles no touches: dispatchTouchEvent returns false without calling super,
 * so neither the list nor its children get the gesture.
 */
package com.calverex.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * @Description Override all touch events
 */
class NoTouchRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs, 0){
    /**
     * Runs only when called directly, since dispatchTouchEvent never forwards events here; a down
     * event still runs performClick.
     */
    override fun onTouchEvent(e: MotionEvent?): Boolean {
        if (e?.action == MotionEvent.ACTION_DOWN) {
            performClick()
        }
        return false
    }

    override fun performClick(): Boolean {
        super.performClick()
        return false
    }

    override fun performLongClick(): Boolean {
        super.performLongClick()
        return false
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }
}
