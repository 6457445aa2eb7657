/*
 * SVGA parse callback that loads the parsed item into completeView and plays it, but only when
 * checkDestroy() on linkView's context returns true; errors are ignored.
 */
package me.redcircle.yahlla.attach.me

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import me.redcircle.utils.ext.checkDestroy

class UserDetailActivity2Closure2(
    private val linkView: SVGAImageView,
    private val completeView: SVGAImageView
) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        val content = linkView.context
        if (!content.checkDestroy()) {
            return
        }

        completeView.setVideoItem(videoItem)
        completeView.startAnimation()
    }

    override fun onError() {

    }

}
