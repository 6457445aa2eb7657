/*
 * Parse callback that wraps the parsed SVGA video in an SVGADrawable, sets it as svgaImage's
 * drawable and starts the animation; parse errors leave the view untouched.
 */
package me.redcircle.yahlla.attach.dialog

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

internal class RoomUserCardDialogClosure3(private val svgaImage: SVGAImageView) :
    SVGAParser.ParseCompletion {

    override fun onComplete(videoItem: SVGAVideoEntity) {
        val drawable = SVGADrawable(videoItem)
        svgaImage.setImageDrawable(drawable)
        svgaImage.startAnimation()
    }

    override fun onError() {
    }

}
