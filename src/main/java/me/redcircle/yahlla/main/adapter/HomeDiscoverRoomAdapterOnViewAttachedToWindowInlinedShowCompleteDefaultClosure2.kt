/*
 * SVGA parse callback that plays the decoded animation on completeView, but first checks the
 * context of a different view, showLinkSVGA. Parse errors are ignored.
 */
package me.redcircle.yahlla.main.adapter

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import me.redcircle.utils.ext.checkDestroy

class HomeDiscoverRoomAdapterOnViewAttachedToWindowInlinedShowCompleteDefaultClosure2(
    private val showLinkSVGA: SVGAImageView,
    private val completeView: SVGAImageView
) : SVGAParser.ParseCompletion {

    override fun onComplete(videoItem: SVGAVideoEntity) {

        // Playback continues only when checkDestroy() on that context returns true.
        if (showLinkSVGA.context.checkDestroy().not()) {
            return
        }

        completeView.setVideoItem(videoItem)
        completeView.startAnimation()
    }

    override fun onError() {}
}
