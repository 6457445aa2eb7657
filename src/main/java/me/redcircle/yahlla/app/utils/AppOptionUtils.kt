package me.redcircle.yahlla.app.utils

import android.app.Activity

object AppOptionUtils {
    private const val MIN_CLICK_DELAY_TIME = 800L
    private var lastClickTime = 0L

    /** True when this click follows the last accepted one too closely and should be ignored. */
    fun isFastClick(): Boolean {
        val now = System.currentTimeMillis()
        if (lastClickTime != 0L && now - lastClickTime in 0 until MIN_CLICK_DELAY_TIME) {
            return true
        }
        lastClickTime = now
        return false
    }

    /** True when there is no activity to show something on, or it is finishing or destroyed. */
    fun isDestroy(activity: Activity?): Boolean {
        return activity == null || activity.isFinishing || activity.isDestroyed
    }
}
