/*
 * Sets a click listener that ignores taps within the interval of the last accepted one.
 */
package me.redcircle.yahlla.app.utils

import android.view.View
import java.util.concurrent.TimeUnit

fun View.throttleClick(interval: Long = 500L, unit: TimeUnit = TimeUnit.MILLISECONDS, block: (View) -> Unit) {
    this.setOnClickListener(ThrottleClickListener(interval, unit, block))
}
