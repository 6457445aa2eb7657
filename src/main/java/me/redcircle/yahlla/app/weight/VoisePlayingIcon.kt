/*
 * Draws four rounded bars standing on the bottom edge. While playing, a ticker posted on the view
 * invalidates every 50 ms, and onDraw sets each bar's height from a sine of the time since start,
 * shifted in phase per bar. stop cancels the ticker and redraws the bars at their 30% resting
 * height. Detaching cancels the ticker, and re-attaching resumes it if still playing.
 */
package me.redcircle.yahlla.app.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.SystemClock
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import kotlin.math.PI
import kotlin.math.sin

/** The "now playing" icon of the music list: bars that bounce while [start]ed and rest low once [stop]ped. */
class VoisePlayingIcon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val barCount = 4
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF4796") }
    private val rect = RectF()
    private var playing = false
    /**
     * Uptime when start was called, so each start begins at the same animation phase.
     */
    private var startTime = 0L

    /**
     * Reposts itself every FRAME_MS. It checks playing first, so a stop between frames ends the
     * loop.
     */
    private val ticker = object : Runnable {
        override fun run() {
            if (!playing) return
            invalidate()
            postDelayed(this, FRAME_MS)
        }
    }

    fun start() {
        // A repeated start neither resets startTime nor adds a second loop.
        if (playing) return
        playing = true
        startTime = SystemClock.uptimeMillis()
        // Clearing any pending ticker first keeps only one frame loop queued.
        removeCallbacks(ticker)
        post(ticker)
    }

    fun stop() {
        playing = false
        removeCallbacks(ticker)
        // One last redraw drops the bars to their resting height.
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 16 dp is the preferred size; resolveSize keeps an exact spec and caps it by an at-most
        // spec.
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val contentWidth = (width - paddingLeft - paddingRight).toFloat()
        val contentHeight = (height - paddingTop - paddingBottom).toFloat()
        if (contentWidth <= 0 || contentHeight <= 0) return
        // The width is split into barCount*3-1 units, 2 per bar and 1 per gap. With 4 bars that is
        // 11 units: 44 px gives a gap of 4 and bars of 8, and the last bar ends exactly at 44.
        val gap = contentWidth / (barCount * 3 - 1)
        val barWidth = gap * 2
        val elapsed = (SystemClock.uptimeMillis() - startTime) / 1000.0
        for (i in 0 until barCount) {
            val level = if (playing) {
                // Ranges from 0.3 to 1.0 at 1.5 cycles per second, each bar 0.27 cycle behind the
                // previous one; at elapsed 0, bar 0 sits at 0.65.
                0.3 + 0.7 * (0.5 + 0.5 * sin(2 * PI * (elapsed * 1.5 + i * 0.27)))
            } else {
                0.3
            }
            val left = paddingLeft + i * (barWidth + gap)
            val bottom = paddingTop + contentHeight
            rect.set(left, bottom - (contentHeight * level).toFloat(), left + barWidth, bottom)
            // A corner radius of half the bar width rounds both ends fully.
            canvas.drawRoundRect(rect, barWidth / 2, barWidth / 2, paint)
        }
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(ticker)
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Keeps the original startTime, so the animation picks up at the current phase.
        if (playing) post(ticker)
    }

    private companion object {
        const val FRAME_MS = 50L
    }
}
