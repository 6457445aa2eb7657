/*
 * Acts as an SVGA parse callback that loads the decoded animation into completeView and plays it.
 * It reads linkView only to obtain a Context for checkDestroy, and it ignores parse errors.
 */
package me.redcircle.yahlla.room.view

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import me.redcircle.utils.ext.checkDestroy

/**
 * SVGA completion handler: plays the parsed animation unless the context check fails.
 */
class PKLayoutSetupInfoInlinedShowCompleteDefaultClosure2(private val linkView: SVGAImageView, private val completeView: SVGAImageView): SVGAParser.ParseCompletion {
     override fun onError() {

     }

     override fun onComplete(videoItem: SVGAVideoEntity) {
          val context = linkView.context
          // Playback continues only when checkDestroy() returns true; otherwise the parsed result
          // is dropped.
          if (!context.checkDestroy()) return
          // The entity is handed to the view before startAnimation, which then plays it.
          completeView.setVideoItem(videoItem)
          completeView.startAnimation()
     }

}
