/*
 * Extension functions that load images into ImageViews, or into a Bitmap callback, through Glide.
 * Each one builds a request from a source, a transform (center crop, circle crop, rounded corners
 * or a bordered circle) and placeholder and error drawables, then sends it into the view. The
 * link-based load, loadCircle and loadCircleFrame first pass the link through
 * handleLinkToThumbnail, which rewrites http links into a fixed-size resize query unless
 * isThumbnail is false. The nullable-receiver variants do nothing when the view is null.
 */
package me.redcircle.utils.ext

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.calverex.common.ext.GlideCircleFrame
import com.calverex.common.ext.dp
import com.calverex.common.instance.MainInstance
import me.redcircle.utils.R
import kotlin.math.roundToInt

fun ImageView.loadAvatar(url: String?) {
    // A null or empty url falls back to a fixed default avatar address. Only this branch sets an
    // error drawable, which covers the case where that fallback fetch itself fails.
    if (url.isNullOrEmpty()) {
        Glide.with(this)
            .load("http://images.example/default_avatar.webp")
            .apply(circleOption)
            .placeholder(R.mipmap.ic_avatar_placeholder)
            .error(R.mipmap.ic_default_avatar)
            .into(this)
    } else {
        Glide.with(this)
            .load(url)
            .apply(circleOption)
            .placeholder(R.mipmap.ic_avatar_placeholder)
            .into(this)
    }
}


/**
 * This is a getter, so every access builds a fresh RequestOptions instead of sharing one mutable
 * instance.
 */
private val circleOption: RequestOptions
    get() = RequestOptions().transform(CircleCrop())

/**
 * roundCorners goes through dp() before reaching RoundedCorners. CenterCrop is listed first, so
 * the corners are cut from the already cropped image.
 */
fun ImageView.load(
    resId: Int,
    roundCorners: Int
) = Glide.with(this)
    .load(resId)
    .apply(
        RequestOptions()
            .transform(CenterCrop(), RoundedCorners(roundCorners.dp().toInt()))
    )
    .placeholder(R.mipmap.ic_placeholder)
    .error(R.mipmap.ic_placeholder)
    .into(this)

/**
 * A null receiver skips the whole request, so callers can pass views that may not exist yet.
 */
fun ImageView?.load(
    resId: Int,
    placeholder: Int = R.mipmap.ic_placeholder,
    error: Int = R.mipmap.ic_placeholder
) {
    if (this != null) {
        Glide.with(this)
            .load(resId)
            .apply(RequestOptions().transform(CenterCrop()))
            .placeholder(placeholder)
            .error(error)
            .into(this)
    }
}

fun ImageView?.loadCircle(
    resId: Int,
    placeholder: Int = R.mipmap.ic_avatar_placeholder,
    error: Int = R.mipmap.ic_avatar_placeholder
) {
    if (this != null) {
        Glide.with(this)
            .load(resId)
            .apply(RequestOptions().transform(CircleCrop()))
            .placeholder(placeholder)
            .error(error)
            .into(this)
    }
}


/**
 * size defaults to half of MainInstance's screenWidth and only matters when the link is rewritten
 * into a thumbnail. Unlike its siblings, this overload calls Glide.with on the view's context
 * rather than the view.
 */
fun ImageView?.load(
    link: String?,
    roundCorners: Int = 5,
    placeholder: Int = R.mipmap.ic_placeholder,
    error: Int = R.mipmap.ic_placeholder,
    isThumbnail: Boolean = true,
    size: Int = MainInstance.get().screenWidth / 2
) {
    if (this != null) {
        Glide.with(context)
            .load(handleLinkToThumbnail(link, isThumbnail, size))
            .apply(
                RequestOptions()
                    .transform(CenterCrop(), RoundedCorners(roundCorners.dp().toInt()))
            )
            .placeholder(placeholder)
            .error(error)
            .into(this)
    }
}

/**
 * handleLinkToThumbnail gets no size here, so its own default applies: half the system display
 * width in pixels.
 */
fun ImageView?.loadCircle(
    link: String?,
    placeholder: Int = R.mipmap.ic_avatar_placeholder,
    error: Int = R.mipmap.ic_avatar_placeholder,
    isThumbnail: Boolean = true
) {
    if (this != null) {
        Glide.with(this)
            .load(handleLinkToThumbnail(link, isThumbnail))
            .apply(RequestOptions().transform(CircleCrop()))
            .placeholder(placeholder)
            .error(error)
            .into(this)
    }
}

/**
 * borderWidth is given in dp and converted to pixels with the system display metrics, then
 * rounded. For example, 2 dp at density 3.0 becomes 6 px before it reaches GlideCircleFrame.
 */
fun ImageView?.loadCircleFrame(
    link: String?,
    borderWidth: Int = 2,
    borderColor: Int = Color.WHITE,
    @DrawableRes placeholder: Int = R.mipmap.ic_avatar_placeholder,
    @DrawableRes error: Int = R.mipmap.ic_default_avatar,
    isThumbnail: Boolean = true
) {
    if (this != null) {
        Glide.with(this)
            .load(handleLinkToThumbnail(link, isThumbnail))
            .transform(
                GlideCircleFrame(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        borderWidth.toFloat(),
                        Resources.getSystem().displayMetrics
                    ).roundToInt(),
                    borderColor
                )
            )
            .placeholder(placeholder)
            .error(error)
            .into(this)
    }
}

/**
 * The nullable imageRes is handed to Glide unchanged, with no thumbnail handling.
 */
fun ImageView?.loadCircleFrame(
    imageRes: Int?,
    borderWidth: Int = 2,
    borderColor: Int = Color.WHITE,
    @DrawableRes placeholder: Int = R.mipmap.ic_avatar_placeholder,
    @DrawableRes error: Int = R.mipmap.ic_default_avatar
) {
    if (this != null) {
        Glide.with(this)
            .load(imageRes)
            .transform(
                GlideCircleFrame(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        borderWidth.toFloat(),
                        Resources.getSystem().displayMetrics
                    ).roundToInt(),
                    borderColor
                )
            )
            .placeholder(placeholder)
            .error(error)
            .into(this)
    }
}

fun ImageView.loadCircle(
    resId: Int
) = Glide.with(this)
    .load(resId)
    .apply(RequestOptions.circleCropTransform())
    .placeholder(R.mipmap.ic_avatar_placeholder)
    .error(R.mipmap.ic_avatar_placeholder)
    .into(this)

/**
 * Decodes the image as a Bitmap and hands it to success. The options are applied after centerCrop
 * and error, so they can override both.
 */
fun Context.loadAvatar(
    url: String?,
    options: RequestOptions,
    success: (Bitmap) -> Unit
) {
    Glide.with(this).asBitmap()
        .centerCrop()
        .error(R.mipmap.ic_default_avatar)
        .apply(options)
        .load(url)
        .into(object : CustomTarget<Bitmap>() {
            // The target keeps no reference to the bitmap once it has been passed to success, so
            // there is nothing to release here.
            override fun onLoadCleared(placeholder: Drawable?) {
                // when load cleared
            }

            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                success.invoke(resource)
            }

            // On failure, success still receives the error drawable's bitmap when that drawable is
            // a BitmapDrawable. Any other drawable, or none, means success is never called.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                (errorDrawable as? BitmapDrawable)?.bitmap?.let {
                    success.invoke(it)
                }
            }
        })
}

/**
 * handle image url to thumbnail
 */
private fun handleLinkToThumbnail(
    link: String?,
    isThumbnail: Boolean = true,
    size: Int = Resources.getSystem().displayMetrics.widthPixels / 2
): String {
    // A null link yields an empty string through orEmpty.
    return link?.let {
        // The check ignores case, so "HTTP" and "https" links both qualify. Any other link is
        // returned untouched.
        if (!isThumbnail || !link.startsWith("http", true))
            return@let link

        // type is the text after the last dot; with no dot, lastIndexOf gives -1 and type becomes
        // the whole link. For a link ending in a.png with size 540, the result appends
        // ?x-oss-process=image/resize,m_fixed,h_540,w_540/rounded-corners,r_1/format,png.
        val type = link.substring(link.lastIndexOf(".") + 1)
        link + "?x-oss-process=image/resize,m_fixed,h_$size,w_$size/rounded-corners,r_1/format,$type"
    }.orEmpty()
}
