/* Stand-in for SVGAPlayer-Android (com.github.yyued:SVGAPlayer-Android, not served): ILogger, a log sink the app
   can hand to SVGALogger. */
package com.opensource.svgaplayer.utils.log

interface ILogger {
    fun verbose(tag: String, msg: String)
    fun info(tag: String, msg: String)
    fun debug(tag: String, msg: String)
    fun warn(tag: String, msg: String)
    fun error(tag: String, msg: String?, error: Throwable?)
}
