/*
 * SVGA parse callback that plays the parsed video on completeView only when checkDestroy() on
 * linkView's context returns true. Otherwise, and on a parse error, nothing happens.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import me.redcircle.utils.ext.checkDestroy

class VoiceRoomBaseActivityTreasureChestCompleteInlinedShowCompleteDefaultClosure2(private val linkView: SVGAImageView, private val completeView: SVGAImageView) : SVGAParser.ParseCompletion {
	override fun onComplete(videoItem: SVGAVideoEntity) {
		if (!linkView.context.checkDestroy()) {
			return
		}
		completeView.setVideoItem(videoItem)
		completeView.startAnimation()
	}

	override fun onError() {
	}
}
