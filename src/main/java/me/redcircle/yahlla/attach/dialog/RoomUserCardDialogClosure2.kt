/*
 * Parse callback that plays the parsed SVGA animation in svgaComplete, but returns early unless
 * checkDestroy on svgaLink's context reports true. Parse errors are ignored and leave the view as
 * it was.
 */
package me.redcircle.yahlla.attach.dialog

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import me.redcircle.utils.ext.checkDestroy

internal class RoomUserCardDialogClosure2(
    private val svgaLink: SVGAImageView,
    private val svgaComplete: SVGAImageView
) : SVGAParser.ParseCompletion {

    override fun onComplete(videoItem: SVGAVideoEntity) {
        if (!svgaLink.context.checkDestroy()) return
        svgaComplete.setVideoItem(videoItem)
        svgaComplete.startAnimation()
    }

    override fun onError() {
    }
}
