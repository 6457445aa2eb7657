/*
 * Turns the horizontal AppCompatSeekBar upright by swapping its width and height. onMeasure and
 * onSizeChanged give super the swapped dimensions, and onDraw rotates the canvas so super's
 * horizontal drawing runs from bottom to top. onTouchEvent replaces super's touch handling: it
 * maps the touch's y to a progress value and calls the listener's start and stop tracking itself.
 * setProgress re-runs the swapped size pass after each change.
 */
package me.redcircle.yahlla.app.weight

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatSeekBar

/** A SeekBar standing upright: the bottom is 0, the top is the maximum. */
class VerticalSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    /**
     * Kept here as well as in super: super reports progress changes, while onTouchEvent calls the
     * start and stop callbacks.
     */
    private var listener: OnSeekBarChangeListener? = null

    override fun setOnSeekBarChangeListener(l: OnSeekBarChangeListener?) {
        listener = l
        super.setOnSeekBarChangeListener(l)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Super gets the swapped size, so its track is laid out along the view's height.
        super.onSizeChanged(h, w, oldh, oldw)
    }

    @Synchronized
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Super measures with the height spec as its width; swapping the result back makes the
        // view tall, e.g. super's 400×48 becomes 48×400.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec)
        setMeasuredDimension(measuredHeight, measuredWidth)
    }

    override fun onDraw(canvas: Canvas) {
        // rotate(-90) then translate(-height) maps super's x to an upward screen y: x=0 lands on
        // the bottom edge and x=height on the top.
        canvas.rotate(-90f)
        canvas.translate(-height.toFloat(), 0f)
        super.onDraw(canvas)
    }

    @Synchronized
    override fun setProgress(progress: Int) {
        super.setProgress(progress)
        // Re-applies the swapped size so super positions its drawables for the new value.
        onSizeChanged(width, height, 0, 0)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled bar consumes no touches.
        if (!isEnabled) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                listener?.onStartTrackingTouch(this)
                isPressed = true
                trackTouch(event)
            }
            MotionEvent.ACTION_MOVE -> trackTouch(event)
            MotionEvent.ACTION_UP -> {
                trackTouch(event)
                isPressed = false
                listener?.onStopTrackingTouch(this)
            }
            MotionEvent.ACTION_CANCEL -> {
                isPressed = false
                listener?.onStopTrackingTouch(this)
            }
        }
        // Returns true for every action while enabled, so the bar receives the rest of the
        // gesture.
        return true
    }

    private fun trackTouch(event: MotionEvent) {
        val available = height - paddingTop - paddingBottom
        // With no room between the paddings, the division below would be by zero or negative.
        if (available <= 0) return
        // Measured up from the bottom padding edge and clamped. Example: height 220, paddings 10
        // each, available 200; a touch at y=60 gives (220-10-60)/200 = 0.75, which is 75 when max
        // is 100.
        val fraction = ((height - paddingBottom - event.y) / available).coerceIn(0f, 1f)
        val value = (fraction * max).toInt()
        // setProgress tells the listener of the change
        if (value != progress) setProgress(value)
    }
}
