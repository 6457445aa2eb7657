/*
 * Reads look-and-feel settings from the SharedPreferences file named after the package plus
 * "_preferences", and applies the theme colour to loading spinners. Nothing in this object writes
 * these keys: each getter falls back to a default when its key is absent.
 */
package me.redcircle.yahlla.app.utils

import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.kingja.loadsir.core.LoadService

import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.weight.loadCallBack.LoadingCallback

/**
 * 界面设置：主题色、列表动画、滑动返回
 */
object SettingUtil {

    private const val KEY_MODE = "mode"
    private const val KEY_COLOR = "color"
    private const val KEY_SLIDABLE = "slidable"

    /**
     * This is the same file name the platform uses for an app's default shared preferences.
     */
    private fun setting(context: Context): SharedPreferences =
        context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)

    /**
     * 列表的加载动画，0 表示不要动画
     */
    fun getListMode(context: Context): Int = setting(context).getInt(KEY_MODE, BaseQuickAdapter.SCALEIN)

    /**
     * 主题色
     */
    fun getColor(context: Context): Int {
        // colorPrimary is used when no colour is stored or a stored colour is rejected.
        val defaultColor = ContextCompat.getColor(context, R.color.colorPrimary)
        val color = setting(context).getInt(KEY_COLOR, defaultColor)
        // A stored colour that is not fully opaque is replaced by the default, except 0, which is
        // returned as it is. Example: 0x80FF0000 gives colorPrimary, while 0xFFFF0000 is kept.
        return if (color != 0 && Color.alpha(color) != 255) defaultColor else color
    }

    /**
     * One empty state set matches every state, so the colour applies whatever the view's state.
     */
    fun getOneColorStateList(context: Context): ColorStateList =
        ColorStateList(arrayOf(intArrayOf()), intArrayOf(getColor(context)))

    /**
     * 加载中页面的进度条用主题色
     */
    fun setLoadingColor(context: Context, loadService: LoadService<*>) {
        val tint = getOneColorStateList(context)
        // The colour is read once, here, and the callback applies it to the loading page's view.
        loadService.setCallBack(LoadingCallback::class.java) { _, view -> view.tintProgressBars(tint) }
    }

    /**
     * Walks the view tree depth first and tints every ProgressBar's indeterminate drawable.
     * SRC_ATOP paints the colour only where the drawable already has pixels, so the spinner keeps
     * its shape.
     */
    private fun View.tintProgressBars(tint: ColorStateList) {
        when (this) {
            is ProgressBar -> {
                indeterminateTintMode = PorterDuff.Mode.SRC_ATOP
                indeterminateTintList = tint
            }
            is ViewGroup -> for (i in 0 until childCount) getChildAt(i).tintProgressBars(tint)
        }
    }

    /**
     * 是否可以滑动返回
     */
    fun getSlidable(context: Context): Boolean = setting(context).getBoolean(KEY_SLIDABLE, true)
}
