/*
 * Adapts two lambdas to the SVGAParser ParseCompletion callback, so callers can pass success and
 * failure handlers inline instead of writing an object.
 */
package me.redcircle.utils.listener

import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class SVGAParseCompletion (
    private val complete:  (videoItem: SVGAVideoEntity) -> Unit,
    private val error: () -> Unit,
) :SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        complete.invoke(videoItem)
    }

    override fun onError() = error.invoke()

}
