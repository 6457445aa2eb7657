/*
 * Decides for each gesture whether to take it from the children. Once a move has gone past the
 * touch slop and further sideways than vertically, no later event of that gesture is intercepted,
 * so the child keeps it. Every other event goes to SwipeRefreshLayout's own interception.
 */
package me.redcircle.yahlla.app.weight

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import kotlin.math.abs

/** A SwipeRefreshLayout that leaves sideways drags to its children (pagers, horizontal lists). */
class MySwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f
    private var draggingSideways = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // The check uses action, not actionMasked, so pointer-down and pointer-up events of extra
        // fingers go straight to the default handling.
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
                draggingSideways = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Once a gesture is sideways, it stays with the child until up or cancel resets
                // the flag.
                if (draggingSideways) return false
                val dx = abs(ev.x - startX)
                val dy = abs(ev.y - startY)
                // Example with a slop of 8 px: dx 12 and dy 5 hand the gesture to the child, while
                // dx 12 and dy 20 let the refresh handling see it.
                if (dx > touchSlop && dx > dy) {
                    draggingSideways = true
                    return false
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> draggingSideways = false
        }
        return super.onInterceptTouchEvent(ev)
    }
}
