/*
 * Acts as the SVGAParser callback: onComplete receives the decoded entity and plays it in the
 * given view.
 */
package me.redcircle.yahlla.room.view

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * SVGA completion handler: shows the parsed animation and plays it.
 */
class PKLayoutSetupInfoInlinedShowCompleteDefaultClosure(private val imageView: SVGAImageView): SVGAParser.ParseCompletion {
     /**
      * A parse failure leaves the view unchanged.
      */
     override fun onError() {

     }

     override fun onComplete(videoItem: SVGAVideoEntity) {
          // The drawable is set first so that startAnimation on the next line has something to
          // play.
          imageView.setImageDrawable(SVGADrawable(videoItem))
          imageView.startAnimation()
     }

}
