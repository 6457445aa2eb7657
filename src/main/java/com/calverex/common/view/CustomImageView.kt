/*
 * An ImageView that loads URLs, resource ids and Uris through Glide, with a shape transform chosen
 * by XML attributes. The constructor reads the attributes and then assigns mImgResource, whose
 * setter starts the first load. Each loader combines getGlideOptions with the placeholder and
 * error drawables. mImageUrl lets setImageUrl skip a repeated URL, and the other two loaders reset
 * it.
 */
package com.calverex.common.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.calverex.common.R
import com.calverex.common.ext.GlideCircleFrame
import kotlin.math.roundToInt

/**
 * @Description Custom ImageView
 */
class CustomImageView : AppCompatImageView {

    // 默认只加载图片，不做单独处理
    private var loadMode: Int = 0
    private var topLeftCorner = 0f
    private var topRightCorner = 0f
    private var corners = 0f
    private var bottomLeftCorner = 0f
    private var bottomRightCorner = 0f
    private var borderColor = 0x00
    private var placeholder: Drawable? = null
    private var mErrorPlaceholder: Drawable? = null
    private var borderWidth = -1f
    private var mImageUrl: String? = ""
    var mImgResource = 0
        set(value) {
            field = value
            // Only positive ids load, so the -1 default for a missing android:src and 0 leave the
            // image untouched.
            if (value > 0 ) {
                setImageResource(value)
            }
        }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs, 0) {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.CustomImageView)
        loadMode = typeArray.getInt(R.styleable.CustomImageView_loadMode,0)
        corners = typeArray.getDimension(R.styleable.CustomImageView_corner,0f)
        topLeftCorner = typeArray.getDimension(R.styleable.CustomImageView_topLeftRadius,0f)
        topRightCorner = typeArray.getDimension(R.styleable.CustomImageView_topRightRadius,0f)
        bottomLeftCorner = typeArray.getDimension(R.styleable.CustomImageView_bottomLeftRadius,0f)
        bottomRightCorner = typeArray.getDimension(R.styleable.CustomImageView_bottomRightRadius,0f)
        borderColor = typeArray.getColor(R.styleable.CustomImageView_borderColor, Color.WHITE)
        borderWidth = typeArray.getDimension(R.styleable.CustomImageView_borderWidth,0f)
        placeholder = typeArray.getDrawable(R.styleable.CustomImageView_placeholder)
        mErrorPlaceholder = typeArray.getDrawable(R.styleable.CustomImageView_errorPlaceholder)
        // Assigned after the other attributes because the setter immediately builds a Glide
        // request from loadMode, corners and the placeholders.
        mImgResource = typeArray.getResourceId(R.styleable.CustomImageView_android_src,-1)
        typeArray.recycle()
        borderColor = Color.WHITE
    }

    fun setImageUrl(url: String?) {
        // Returns early only when the same non-blank URL is set again; null, blank and the text
        // "null" always go through Glide again.
        if (mImageUrl == url && !url.isNullOrBlank() && url != "null") return
        // toString turns a null url into the text "null".
        mImageUrl = url.toString()
        Glide.with(this)
            .load(mImageUrl)
            .apply(getGlideOptions())
            .placeholder(placeholder)
            .error(mErrorPlaceholder)
            .into(this)
    }

    override fun setImageResource(resId: Int) {
        // Clearing the cached URL makes a later setImageUrl with the previous URL load again
        // instead of returning early.
        mImageUrl = ""
        // Id 0 bypasses Glide and goes straight to the framework.
        if (resId == 0) {
            super.setImageResource(resId)
            return
        }
        Glide.with(this)
            .load(resId)
            .apply(getGlideOptions())
            .placeholder(placeholder)
            .error(mErrorPlaceholder)
            .into(this)

    }

    override fun setImageURI(uri: Uri?) {
        mImageUrl = ""
        Glide.with(this)
            .load(uri)
            .apply(getGlideOptions())
            .placeholder(placeholder)
            .error(mErrorPlaceholder)
            .into(this)
    }

    /**
     * Maps loadMode to transforms. Mode 1 circle-crops, and frames with GlideCircleFrame when
     * borderWidth > 0. Mode 2 center-crops and rounds every corner by corners (for example 7.6px
     * becomes RoundedCorners(8)) and caches all variants on disk. Mode -1 applies no transform,
     * and any other value center-crops.
     */
    private fun getGlideOptions(): RequestOptions {
        var options : RequestOptions = when(loadMode) {
            1 -> if (borderWidth <= 0 ) {
                RequestOptions().circleCrop()
            }else {
                RequestOptions().transform(GlideCircleFrame(borderWidth.toInt(), borderColor))
            }
            2 ->
                RequestOptions().transform(CenterCrop(), RoundedCorners(corners.roundToInt())).diskCacheStrategy(DiskCacheStrategy.ALL) //CenterCrop and Rounded corner
            -1 -> RequestOptions().dontTransform()
            else -> RequestOptions().centerCrop()
        }
        return options
    }
}
