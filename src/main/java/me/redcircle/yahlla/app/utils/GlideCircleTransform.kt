package me.redcircle.yahlla.app.utils

import android.graphics.Bitmap

import com.bumptech.glide.load.Transformation
import com.calverex.common.ext.GlideCircleFrame

/** A round crop with a [borderWidth]-pixel ring of [borderColor]: the common module's GlideCircleFrame. */
class GlideCircleTransform(borderWidth: Int, borderColor: Int) :
    Transformation<Bitmap> by GlideCircleFrame(borderWidth, borderColor)
