/*
 * Parse callback that gives the parsed SVGA video to completeSvga and starts it, but only after a
 * check on linkSvga's context. linkSvga itself is never animated here, and parse errors are
 * ignored.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import me.redcircle.utils.ext.checkDestroy

class VoiceRoomBaseActivityClosure5(
    private val linkSvga: SVGAImageView,
    private val completeSvga: SVGAImageView,
) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        // When checkDestroy reports false for linkSvga's context, completeSvga is left untouched.
        if (!linkSvga.context.checkDestroy()) return
        completeSvga.setVideoItem(videoItem)
        completeSvga.startAnimation()
    }

    override fun onError() {
    }
}
