/* Stand-in for SVGAPlayer-Android (com.github.yyued:SVGAPlayer-Android, not served): SVGAImageView, the ImageView
   that plays an SVGA animation. Nothing is rendered here: it shows the SVGADrawable it is given (which draws
   nothing); an animation with a finite loop count finishes as soon as it starts (fill mode applied, then
   callback.onFinished); an endless one (loops = 0) runs until stopAnimation. */
package com.opensource.svgaplayer

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.opensource.svgaplayer.utils.log.SVGALogger

open class SVGAImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    enum class FillMode { Backward, Forward, Clear }

    var loops = 0
    var clearsAfterDetached = true
    var callback: SVGACallback? = null

    // The app both assigns `fillMode = ...` and calls `setFillMode(...)`.
    var fillMode: FillMode = FillMode.Forward
        @JvmName("assignFillMode") set

    fun setFillMode(mode: FillMode) {
        fillMode = mode
    }

    fun setVideoItem(videoItem: SVGAVideoEntity?) {
        setImageDrawable(videoItem?.let { SVGADrawable(it) })
    }

    fun startAnimation() {
        val drawable = drawable as? SVGADrawable ?: return
        SVGALogger.info("SVGAImageView", "start ${drawable.videoItem}")
        if (loops > 0) {
            if (fillMode == FillMode.Clear) setImageDrawable(null)
            callback?.onFinished()
        }
    }

    fun stopAnimation() {
        stopAnimation(false)
    }

    fun stopAnimation(clear: Boolean) {
        if (clear) setImageDrawable(null)
    }

    fun clear() {
        stopAnimation(true)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation(clearsAfterDetached)
    }
}
