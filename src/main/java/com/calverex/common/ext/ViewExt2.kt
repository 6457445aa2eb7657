/*
 * Extension helpers for views: change chosen margins in place, paint a solid rounded-rectangle
 * background, switch RecyclerView change animations on or off, and load a downloaded image file
 * through Glide as a background. The helpers share no state.
 */
package com.calverex.common.ext

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.graphics.drawable.shapes.Shape
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MarginLayoutParamsCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.calverex.common.R
import java.io.File
import kotlin.math.roundToInt

/**
 * Sets the given margins; a value of -1 leaves that margin unchanged.
 */
fun View?.setMargin(
    top: Int = -1,
    bottom: Int = -1,
    start: Int = -1,
    end: Int = -1
) {
    // A null view, or one without margin params, returns here. Because -1 means unchanged, a
    // margin of exactly -1 cannot be set.
    if (this?.layoutParams !is ViewGroup.MarginLayoutParams) return
    (this.layoutParams as? ViewGroup.MarginLayoutParams)?.let { marginParams ->
        if (top != -1) marginParams.topMargin = top
        if (bottom != -1) marginParams.bottomMargin = bottom
        // The compat helpers make start and end follow layout direction.
        if (start != -1) MarginLayoutParamsCompat.setMarginStart(marginParams, start)
        if (end != -1) MarginLayoutParamsCompat.setMarginEnd(marginParams, end)
    } ?: return
}

fun View.backgroundShape(color: Int, corner: Float, alpha: Int) {
    val outerRadius = FloatArray(8)
    for (index in 0..7) {
        // Every corner gets the same radius: corner dp scaled by system density and rounded, e.g.
        // 8dp at density 2.75 gives 22px.
        outerRadius[index] = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            corner,
            Resources.getSystem().displayMetrics
        ).roundToInt().toFloat()
    }
    val roundRectShape: Shape = RoundRectShape(outerRadius, null, null)
    val shapeDrawable = ShapeDrawable(roundRectShape).apply {
        this.paint?.color = color
        // Alpha (0..255) is set after the color, so it replaces the color's own alpha.
        this.paint?.alpha = alpha
    }
    this.background = shapeDrawable
}

/**
 * itemAnimator must be a SimpleItemAnimator; the hard cast throws otherwise, even on null. The
 * default false turns change animations off.
 */
fun RecyclerView.showItemRefreshAnim(show: Boolean = false) {
    (itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
        show
}

fun View.loadBackgroundByNinePatch(
    url: String?,
    placeholder: Int = R.drawable.ic_msg_frame_normal
) {
    Glide.with(this.context).asFile().load(url)
        .placeholder(placeholder).error(placeholder).into(object :
            CustomTarget<File?>() {
            override fun onResourceReady(
                bitmap: File, transition: Transition<in File?>?
            ) {
                // Decodes the downloaded file from its path; createFromPath gives null if decoding
                // fails, which clears the background.
                this@loadBackgroundByNinePatch.background =
                    NinePatchDrawable.createFromPath(bitmap.path)
            }

            override fun onLoadCleared(placeholder: Drawable?) {

            }
        })
}
