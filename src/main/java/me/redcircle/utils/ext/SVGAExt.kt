/*
 * Extension functions that decode SVGA animations from assets or URLs and play them on an
 * SVGAImageView. Loops are set before decoding, and playback starts in the success callback. The
 * ride variant swaps in the rider's avatar and name before building the drawable. All failure
 * callbacks are empty, so a failed decode just leaves the view unchanged.
 */
package me.redcircle.utils.ext

import android.graphics.Color
import android.text.TextPaint

import com.calverex.common.ext.sp
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser

import java.net.MalformedURLException
import java.net.URL

import me.redcircle.utils.listener.SVGAParseCompletion

/** Plays the animation assets/<name>.svga, [loops] times (0: endlessly). */
fun SVGAImageView.loadAssetsSVGA(name: String, loops: Int = 0) {
    this.loops = loops
    // Appends the extension only when it is missing: "intro" becomes "intro.svga", and
    // "intro.svga" stays as it is.
    val fileName = if (name.endsWith(".svga")) name else "$name.svga"
    SVGAParser(context).decodeFromAssets(fileName, SVGAParseCompletion({
        setVideoItem(it)
        startAnimation()
    }, {}))
}

/** Plays the animation at [url], [loops] times (0: endlessly). */
fun SVGAImageView.loadLinkSVGA(url: String?, loops: Int = 0) {
    // Returns before changing loops, so a blank URL leaves the view as it was.
    if (url.isNullOrBlank()) return
    this.loops = loops
    try {
        SVGAParser(context).decodeFromURL(URL(url), SVGAParseCompletion({
            setVideoItem(it)
            startAnimation()
        }, {}))
    } catch (e: MalformedURLException) {
        e.printStackTrace()
    }
}

/** Plays the ride (mount) entrance at [url] with the rider's [avatar] and "[userName] into", [loops] times. */
fun SVGAImageView.showLinkRide(url: String?, loops: Int = 1, avatar: String? = null, userName: String? = null) {
    if (url.isNullOrBlank()) return
    this.loops = loops
    try {
        SVGAParser(context).decodeFromURL(URL(url), SVGAParseCompletion({ videoItem ->
            val dynamicEntity = SVGADynamicEntity()
            // Both image keys get the avatar, so an animation that uses either key name shows it.
            if (!avatar.isNullOrBlank()) {
                dynamicEntity.setDynamicImage(avatar, "key_ride_avatar")
                dynamicEntity.setDynamicImage(avatar, "img_joinRoomHasMountsAvatarKey")
            }
            val textPaint = TextPaint().apply {
                color = Color.WHITE
                // 10 sp, converted to pixels by the sp extension.
                textSize = 10.sp()
            }
            // The same caption goes under both text keys. A null name gives just " into".
            dynamicEntity.setDynamicText("${userName.orEmpty()} into", textPaint, "key_ride_banner")
            dynamicEntity.setDynamicText("${userName.orEmpty()} into", textPaint, "img_joinRoomTextKey")
            // A drawable is built with the dynamic entity, rather than setVideoItem, so the
            // replacements are drawn.
            setImageDrawable(SVGADrawable(videoItem, dynamicEntity))
            startAnimation()
        }, {}))
    } catch (e: MalformedURLException) {
        e.printStackTrace()
    }
}
