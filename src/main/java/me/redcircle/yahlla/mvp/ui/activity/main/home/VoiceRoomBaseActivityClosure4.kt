/*
 * Parse callback for an SVGA animation. On success it wraps the parsed video in an SVGADrawable,
 * sets that drawable on the given view and starts playback. Parse errors are silently ignored.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class VoiceRoomBaseActivityClosure4(
    private val svgaView: SVGAImageView,
) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        val drawable = SVGADrawable(videoItem)
        svgaView.setImageDrawable(drawable)
        svgaView.startAnimation()
    }

    override fun onError() {
    }
}
