/*
 * Handles a finished SVGA parse by wrapping the parsed animation in a drawable, setting it on the
 * view, then starting playback.
 */
package me.redcircle.yahlla.attach.family

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class FamilyActivityClosure3(
    private val view: SVGAImageView,
) : SVGAParser.ParseCompletion {

    override fun onComplete(videoItem: SVGAVideoEntity) {
        view.setImageDrawable(SVGADrawable(videoItem))
        view.startAnimation()
    }

    /**
     * A parse failure changes nothing on the view.
     */
    override fun onError() {
    }
}
