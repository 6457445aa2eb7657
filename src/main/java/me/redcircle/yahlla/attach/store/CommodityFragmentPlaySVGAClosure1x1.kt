/*
 * Acts as a (Bitmap) -> Unit callback that, once a bitmap is ready, fills an SVGA animation with
 * that bitmap and the user's name and plays it. invoke puts the bitmap and the text into one
 * SVGADynamicEntity, wraps it with the stored SVGAVideoEntity in an SVGADrawable, and plays it on
 * the fragment's id_svg_view. Nothing plays if the fragment has no view at that moment.
 */
package me.redcircle.yahlla.attach.store

import android.graphics.Bitmap
import android.graphics.Color
import android.text.TextPaint

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.calverex.common.ext.sp

import me.redcircle.yahlla.R

/**
 * Puts the loaded bitmap and user name into the SVGA animation and plays it.
 */
internal class CommodityFragmentPlaySVGAClosure1x1(
    private val userName: String?,
    private val fragment: CommodityFragment,
    private val videoItem: SVGAVideoEntity
) :
    ((Bitmap) -> Unit) {
    override fun invoke(bit: Bitmap) {
        val dynamicEntity = SVGADynamicEntity()
        // The same bitmap goes under two keys, so an animation that uses either key shows it.
        dynamicEntity.setDynamicImage(bit, "key_ride_avatar")
        dynamicEntity.setDynamicImage(
            bit,
            "img_joinRoomHasMountsAvatarKey"
        )
        val textPaint = TextPaint()
        textPaint.color = Color.parseColor("#ffffff")
        textPaint.textSize = 10.sp()
        // A null userName renders as "null into" through the string template.
        dynamicEntity.setDynamicText(
            "$userName into",
            textPaint,
            "key_ride_banner"
        )
        dynamicEntity.setDynamicText(
            "$userName into",
            textPaint,
            "img_joinRoomTextKey"
        )
        // Safe calls make both steps do nothing when the fragment's view is gone or lacks
        // id_svg_view.
        fragment.view?.findViewById<SVGAImageView>(R.id.id_svg_view)
            ?.setImageDrawable(SVGADrawable(videoItem, dynamicEntity))
        fragment.view?.findViewById<SVGAImageView>(R.id.id_svg_view)
            ?.startAnimation()
    }
}
