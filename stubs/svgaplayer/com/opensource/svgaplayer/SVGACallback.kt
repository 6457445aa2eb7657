/* Stand-in for SVGAPlayer-Android (com.github.yyued:SVGAPlayer-Android, not served): SVGACallback, the listener an
   SVGAImageView tells about its animation. */
package com.opensource.svgaplayer

interface SVGACallback {
    fun onPause()
    fun onFinished()
    fun onRepeat()
    fun onStep(frame: Int, percentage: Double)
}
