/*
 * Plays a parsed SVGA animation in the supplied view by wrapping the entity in an SVGADrawable and
 * starting it.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.messages.chat

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class ChatActivityClosure(
    private val svgaView: SVGAImageView
) : SVGAParser.ParseCompletion {

    override fun onComplete(videoItem: SVGAVideoEntity) {
        svgaView.setImageDrawable(SVGADrawable(videoItem))
        svgaView.startAnimation()
    }

    /**
     * A failed parse leaves the view as it was.
     */
    override fun onError() {
        // empty
    }
}
