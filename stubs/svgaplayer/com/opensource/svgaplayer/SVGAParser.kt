/* Stand-in for SVGAPlayer-Android (com.github.yyued:SVGAPlayer-Android, not served): SVGAParser, as the app's views
   and dialogs use it. Nothing is rendered here, so decoding completes at once, on the caller's thread, with an
   SVGAVideoEntity naming the source. */
package com.opensource.svgaplayer

import android.content.Context
import java.net.URL

class SVGAParser(context: Context?) {

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)
        fun onError()
    }

    fun decodeFromAssets(name: String, callback: ParseCompletion?) {
        // The library instead completes later, on the main thread.
        callback?.onComplete(SVGAVideoEntity("assets:$name"))
    }

    fun decodeFromURL(url: URL, callback: ParseCompletion?) {
        callback?.onComplete(SVGAVideoEntity(url.toString()))
    }
}
