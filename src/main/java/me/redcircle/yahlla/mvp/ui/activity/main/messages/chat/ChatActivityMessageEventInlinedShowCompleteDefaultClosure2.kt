/*
 * Plays a parsed SVGA entity in targetView, using linkView only for the context that decides
 * whether playback happens.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.messages.chat

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import me.redcircle.utils.ext.checkDestroy

class ChatActivityMessageEventInlinedShowCompleteDefaultClosure2(
    private val linkView: SVGAImageView,
    private val targetView: SVGAImageView
) : SVGAParser.ParseCompletion {

    override fun onComplete(videoItem: SVGAVideoEntity) {
        // Playback goes ahead only when checkDestroy on that context returns true; otherwise the
        // parsed entity is dropped.
        if (!linkView.context.checkDestroy()) return
        targetView.setVideoItem(videoItem)
        targetView.startAnimation()
    }

    override fun onError() {
        // Do nothing.
    }
}
