/* Stand-in for SVGAPlayer-Android (com.github.yyued:SVGAPlayer-Android, not served): SVGAVideoEntity, the decoded
   animation SVGAParser hands to its ParseCompletion. The app only passes it on; here it names its source. */
package com.opensource.svgaplayer

class SVGAVideoEntity internal constructor(internal val source: String) {
    override fun toString(): String = "SVGAVideoEntity($source)"
}
