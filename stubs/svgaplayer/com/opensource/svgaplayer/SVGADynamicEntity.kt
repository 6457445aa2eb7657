/* Stand-in for SVGAPlayer-Android (com.github.yyued:SVGAPlayer-Android, not served): SVGADynamicEntity, the images
   and texts the app puts into an animation's named slots. They are kept per key; nothing draws them. */
package com.opensource.svgaplayer

import android.graphics.Bitmap
import android.text.StaticLayout
import android.text.TextPaint

class SVGADynamicEntity {
    internal val dynamicImages = HashMap<String, Any>()
    internal val dynamicTexts = HashMap<String, Any>()

    fun setDynamicImage(bitmap: Bitmap, forKey: String) {
        dynamicImages[forKey] = bitmap
    }

    fun setDynamicImage(url: String, forKey: String) {
        dynamicImages[forKey] = url
    }

    fun setDynamicText(text: String, textPaint: TextPaint, forKey: String) {
        dynamicTexts[forKey] = text
    }

    fun setDynamicText(layoutText: StaticLayout, forKey: String) {
        dynamicTexts[forKey] = layoutText.text.toString()
    }
}
