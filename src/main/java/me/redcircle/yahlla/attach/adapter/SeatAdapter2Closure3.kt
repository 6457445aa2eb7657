/*
 * Parse callback that, once an SVGA file is decoded, wraps it in an SVGADrawable, sets it on the
 * held image view and starts it; decode errors are ignored.
 */
package me.redcircle.yahlla.attach.adapter

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class SeatAdapter2Closure3(private val svgaImage: SVGAImageView) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        svgaImage.setImageDrawable(SVGADrawable(videoItem))
        svgaImage.startAnimation()
    }
    override fun onError() {}
}
