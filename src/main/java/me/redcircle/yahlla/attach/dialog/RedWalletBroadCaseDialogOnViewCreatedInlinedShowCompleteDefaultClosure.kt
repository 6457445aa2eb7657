/*
 * Callback for an SVGA parse: on success it plays the parsed animation in the given view, reveals
 * the dialog's root and animation views, then starts the dialog's entrance animation.
 */
package me.redcircle.yahlla.attach.dialog

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

import me.redcircle.yahlla.R

class RedWalletBroadCaseDialogOnViewCreatedInlinedShowCompleteDefaultClosure(
    private val svgView: SVGAImageView,
    private val dialog: RedWalletBroadCaseDialog
) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        svgView.setImageDrawable(SVGADrawable(videoItem))
        svgView.startAnimation()

        // If the dialog has no view, these safe calls leave both views as they are.
        dialog.view?.findViewById<ConstraintLayout>(R.id.id_root_view)?.isVisible = true
        dialog.view?.findViewById<SVGAImageView>(R.id.id_svg_view)?.isVisible = true

        dialog.inAnimation()
    }

    override fun onError() {

    }
}
