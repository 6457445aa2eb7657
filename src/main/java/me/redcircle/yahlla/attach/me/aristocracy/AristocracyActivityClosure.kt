/*
 * Starts an SVGA animation once parsing finishes by wrapping the parsed entity in a drawable,
 * setting it on the view and playing it; parse errors are ignored.
 */
package me.redcircle.yahlla.attach.me.aristocracy

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class AristocracyActivityClosure(private val view: SVGAImageView): SVGAParser.ParseCompletion{

    override fun onComplete(videoItem: SVGAVideoEntity) {
        this.view.setImageDrawable(SVGADrawable(videoItem))
        this.view.startAnimation()
    }

    override fun onError() {
    }
}
