package me.redcircle.yahlla.app.utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View

import com.calverex.common.ext.setStatusBarColor

import me.redcircle.utils.ext.getStatusBarHeight

object StatusBarUtil {

    /** Lays the content out under a transparent status bar. */
    fun fullScreen(activity: Activity) {
        activity.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        activity.setStatusBarColor(Color.TRANSPARENT)
    }

    /** Height of a title bar drawn under a transparent status bar: the status bar plus the action bar. */
    fun getActionBarHight(context: Context): Int {
        val typedValue = TypedValue()
        val actionBarSize = if (context.theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            TypedValue.complexToDimensionPixelSize(typedValue.data, context.resources.displayMetrics)
        } else {
            0
        }
        return getStatusBarHeight() + actionBarSize
    }

    /** Colours the status bar with [color] darkened by [statusBarAlpha] (0 = the colour itself, 255 = black). */
    fun setColor(activity: Activity, color: Int, statusBarAlpha: Int) {
        activity.setStatusBarColor(calculateStatusColor(color, statusBarAlpha))
    }

    /** Colours the status bar with [color] as it is. */
    fun setColorNoTranslucent(activity: Activity, color: Int) {
        setColor(activity, color, 0)
    }

    private fun calculateStatusColor(color: Int, alpha: Int): Int {
        if (alpha == 0) return color
        val a = 1 - alpha / 255f
        val red = (Color.red(color) * a + 0.5).toInt()
        val green = (Color.green(color) * a + 0.5).toInt()
        val blue = (Color.blue(color) * a + 0.5).toInt()
        return Color.rgb(red, green, blue)
    }
}
