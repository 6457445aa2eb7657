/* Stand-in for SVGAPlayer-Android (com.github.yyued:SVGAPlayer-Android, not served): SVGALogger, the player's log
   switch and sink, as MainActivity sets them. */
package com.opensource.svgaplayer.utils.log

object SVGALogger {
    private var logger: ILogger? = null
    private var enabled = false

    fun setLogEnabled(isEnabled: Boolean): SVGALogger {
        enabled = isEnabled
        return this
    }

    fun injectSVGALoggerImp(logImp: ILogger): SVGALogger {
        logger = logImp
        return this
    }

    internal fun info(tag: String, msg: String) {
        if (enabled) logger?.info(tag, msg)
    }
}
