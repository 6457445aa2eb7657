/*
 * Lets the content be pulled past the top or bottom edge, then slides it back when the finger
 * lifts. onLayout records the first child's resting bounds in originalRect. During a drag that
 * starts at a reached edge, dispatchTouchEvent lays the child out shifted by half the finger's
 * travel and consumes the move. On up or cancel, reboundBack puts the child back at originalRect
 * and animates it from the offset it was pulled to. startY and pulling carry the gesture from one
 * event to the next.
 */
package me.redcircle.yahlla.app.weight

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.ScrollView

/**
 * A ScrollView that can be pulled past its top or bottom edge; on release its content springs back into place.
 */
class ReboundScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.scrollViewStyle
) : ScrollView(context, attrs, defStyleAttr) {

    private var contentView: View? = null
    /**
     * Resting bounds of the content; every pull offset and the rebound are measured from here.
     */
    private val originalRect = Rect()
    /**
     * y of the ACTION_DOWN; deltaY is measured from it for the whole gesture, not from the
     * previous move.
     */
    private var startY = 0f
    /**
     * True while the content is displaced; it keeps later moves in pull mode even after the edge
     * test fails, and decides whether up or cancel rebounds.
     */
    private var pulling = false

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (childCount > 0) contentView = getChildAt(0)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Also picks up a child added after inflation.
        if (contentView == null && childCount > 0) contentView = getChildAt(0)
        // Read after super has placed the child, so these are the bounds the pull and the rebound
        // return to.
        contentView?.let { originalRect.set(it.left, it.top, it.right, it.bottom) }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // With no child, it behaves as a plain ScrollView.
        val content = contentView ?: return super.dispatchTouchEvent(ev)
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startY = ev.y
                pulling = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Example: down at y=100 and a move to y=160 give deltaY=60, which becomes an
                // offset of 30 px with MOVE_FACTOR 0.5.
                val deltaY = ev.y - startY
                val atTop = !canScrollVertically(-1)
                val atBottom = !canScrollVertically(1)
                // A pull starts only when dragging down at the top or up at the bottom. Once
                // pulling, every move continues it, including one that passes back through the
                // start point and shifts the content the other way.
                if ((atTop && deltaY > 0) || (atBottom && deltaY < 0) || pulling) {
                    val offset = (deltaY * MOVE_FACTOR).toInt()
                    content.layout(
                        originalRect.left, originalRect.top + offset,
                        originalRect.right, originalRect.bottom + offset
                    )
                    // When the finger returns to startY the offset is 0, so pull mode ends and
                    // moves go to the ScrollView again.
                    pulling = offset != 0
                    // Consuming the move stops super from scrolling the content at the same time
                    // it is shifted.
                    if (pulling) return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (pulling) {
                reboundBack(content)
                pulling = false
            }
        }
        // Downs, ordinary moves and ups after a plain scroll reach super, so normal scrolling and
        // flings still work.
        return super.dispatchTouchEvent(ev)
    }

    private fun reboundBack(content: View) {
        // Starts from the current offset and ends at 0. Because the next line moves the view back
        // at once, the animation draws it sliding from where it was; an offset of 30 px takes
        // ANIM_TIME (300 ms) to reach 0.
        val animation = TranslateAnimation(0f, 0f, (content.top - originalRect.top).toFloat(), 0f)
        animation.duration = ANIM_TIME
        content.startAnimation(animation)
        content.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom)
    }

    private companion object {
        /**
         * Only half the finger's travel moves the content, which makes the pull feel resistant.
         */
        const val MOVE_FACTOR = 0.5f
        const val ANIM_TIME = 300L
    }
}
