/*
 * SVGA parse callback that wraps the parsed animation in a drawable, puts it on the given view and
 * starts it; a parse error leaves the view unchanged.
 */
package me.redcircle.yahlla.attach.me

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class UserDetailActivity2Closure(private val svgaView: SVGAImageView) :
    SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        svgaView.setImageDrawable(SVGADrawable(videoItem))
        svgaView.startAnimation()
    }

    override fun onError() {

    }

}
