/*
 * SVGA parse callback that, on success, wraps the parsed video in an SVGADrawable, sets it on the
 * given view and starts it. A parse error leaves the view unchanged.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class VoiceRoomBaseActivityTreasureChestCompleteInlinedShowCompleteDefaultClosure(private val imageView: SVGAImageView) : SVGAParser.ParseCompletion {
	override fun onComplete(videoItem: SVGAVideoEntity) {
		imageView.setImageDrawable(SVGADrawable(videoItem))
		imageView.startAnimation()
	}

	override fun onError() {
	}
}
