/*
 * Scales each gallery item about its centre by 1 − 0.3·|fraction|, so the centred item (fraction
 * 0) stays full size and one at ±1 shrinks to 0.7.
 */
package me.redcircle.yahlla.attach.family

import android.view.View
import github.hellocsl.layoutmanager.gallery.GalleryLayoutManager
import kotlin.math.abs

class GalleryTransformer : GalleryLayoutManager.ItemTransformer {
    override fun transformItem(layoutManager: GalleryLayoutManager?, item: View?, fraction: Float) {
        item?.apply {
            pivotX = width / 2f
            pivotY = height / 2f

            val absF = (1 - (0.30f * abs(fraction)))
            scaleX = absF
            scaleY = absF
        }
    }
}
