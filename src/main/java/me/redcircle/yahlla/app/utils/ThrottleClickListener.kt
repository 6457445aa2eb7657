/*
 * Runs the block only when more than the interval, converted to milliseconds, has passed since the
 * last accepted click.
 */
package me.redcircle.yahlla.app.utils

import android.view.View
import java.util.concurrent.TimeUnit

class ThrottleClickListener(
    private val interval: Long = 500L,
    private val unit: TimeUnit = TimeUnit.MILLISECONDS,
    private var block: (View) -> Unit
) : View.OnClickListener {

    private var lastTime = 0L

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastTime > unit.toMillis(interval)) {
            // Only accepted clicks reset the clock, so steady tapping still fires once per
            // interval.
            lastTime = currentTime
            block.invoke(v)
        }
    }
}
