package me.redcircle.yahlla.app.utils

import android.content.Context
import android.util.TypedValue
import android.view.View

import kotlin.math.roundToInt

object DensityUtils {

    @JvmStatic
    fun dp2px(context: Context, dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics)
            .roundToInt()

    /** True when the layout runs right to left (Arabic). */
    @JvmStatic
    fun isRTL(context: Context): Boolean =
        context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    /** The screen's density in dpi: old, small phones are below 400. */
    @JvmStatic
    fun isOldSmallPhone(context: Context): Int = context.resources.displayMetrics.densityDpi
}
