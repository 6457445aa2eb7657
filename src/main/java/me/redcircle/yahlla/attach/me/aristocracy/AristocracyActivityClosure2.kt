/*
 * Parse callback that plays a finished SVGA animation on completeView, while linkView only
 * supplies the context that is checked before playing.
 */
package me.redcircle.yahlla.attach.me.aristocracy

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import me.redcircle.utils.ext.checkDestroy

class AristocracyActivityClosure2 (private val linkView: SVGAImageView,
                                   private val completeView: SVGAImageView): SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        // Playback is skipped whenever checkDestroy() on linkView's context returns false, and
        // parse errors do nothing.
        if (!this.linkView.context.checkDestroy()) {
            return
        }
        this.completeView.setVideoItem(videoItem)
        this.completeView.startAnimation()
    }

    override fun onError() {
    }
}
