package me.redcircle.utils.ext

import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** The text as a String. */
fun TextView.string(): String = text.toString()

/** Sets the compound drawables (start, top, end, bottom; 0 for none). */
fun TextView.drawable(
    @DrawableRes start: Int = 0,
    @DrawableRes top: Int = 0,
    @DrawableRes right: Int = 0,
    @DrawableRes bottom: Int = 0
) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, right, bottom)
}

/** Sets the start (e.g. a gender icon) and end drawables only (0 for none). */
fun TextView.drawable(@DrawableRes startGander: Int = 0, @DrawableRes endResId: Int = 0) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(startGander, 0, endResId, 0)
}

/** Sets the start drawable (0 for none), keeping the others. */
fun TextView.drawableStart(@DrawableRes resId: Int) {
    val drawables = compoundDrawablesRelative
    setCompoundDrawablesRelativeWithIntrinsicBounds(
        if (resId != 0) ContextCompat.getDrawable(context, resId) else null,
        drawables[1], drawables[2], drawables[3]
    )
}

/** Sets [textView]'s start drawable (0 for none), keeping the others. */
@JvmName("drawableStartOf")
fun drawableStart(textView: TextView, @DrawableRes resId: Int) = textView.drawableStart(resId)
