/*
 * Draws RING_COUNT translucent white discs around the centre. Each disc grows from 60% of the
 * half-size to the full half-size over DURATION_MS while fading out, and the rings are spaced
 * evenly in time. While running, a ticker invalidates every 40 ms. Because onDraw draws nothing
 * when stopped, stop's redraw clears the rings. Detach cancels the ticker, and attach resumes it
 * while running.
 */
package me.redcircle.yahlla.app.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View

import kotlin.math.min

/**
 * The speaking wave around a seat's avatar: rings that grow out of the centre and fade while [start]ed (the
 * user talks); [stop] clears them.
 */
class WaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.FILL
    }
    private var running = false
    private var startTime = 0L

    /** Fraction of the radius where the rings start (the avatar covers the inside). */
    private val initialRadiusRatio = 0.6f

    private val ticker = object : Runnable {
        override fun run() {
            if (!running) return
            invalidate()
            postDelayed(this, FRAME_MS)
        }
    }

    fun start() {
        if (running) return
        running = true
        startTime = SystemClock.uptimeMillis()
        removeCallbacks(ticker)
        post(ticker)
    }

    fun stop() {
        running = false
        removeCallbacks(ticker)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn when stopped, which is how stop's invalidate clears the rings.
        if (!running) return
        val cx = width / 2f
        val cy = height / 2f
        // Half the smaller side keeps every ring inside the view.
        val maxRadius = min(width, height) / 2f
        val initialRadius = maxRadius * initialRadiusRatio
        val elapsed = SystemClock.uptimeMillis() - startTime
        for (i in 0 until RING_COUNT) {
            // Each ring is offset by DURATION_MS/RING_COUNT = 500 ms, and its phase repeats from 0
            // to 1. At elapsed 700 the phases are 0.467, 0.8 and 0.133.
            val phase = ((elapsed + i * DURATION_MS / RING_COUNT) % DURATION_MS) / DURATION_MS.toFloat()
            // Alpha falls from 120 at the inner radius to 0 at the edge.
            paint.alpha = ((1f - phase) * 120).toInt()
            canvas.drawCircle(cx, cy, initialRadius + (maxRadius - initialRadius) * phase, paint)
        }
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(ticker)
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes the frame loop with the original startTime after re-attach.
        if (running) post(ticker)
    }

    private companion object {
        const val RING_COUNT = 3
        const val DURATION_MS = 1500L
        const val FRAME_MS = 40L
    }
}
