/*
 * Receives the result of parsing an SVGA animation for a gift broadcast dialog. On success it
 * shows the parsed animation, makes the frame layout visible and queues the dialog's entry
 * animation.
 */
package me.redcircle.yahlla.mvp.ui.dialogs

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import me.redcircle.yahlla.R

class GiftBroadcastDialogOnViewCreatedInlinedShowCompleteDefaultClosure(
    private val svgaImageView: SVGAImageView,
    private val dialog: GiftBroadcastDialog
) : SVGAParser.ParseCompletion {

    override fun onComplete(videoItem: SVGAVideoEntity) {
        svgaImageView.setImageDrawable(SVGADrawable(videoItem))
        svgaImageView.startAnimation()

        dialog.view?.findViewById<ConstraintLayout>(R.id.id_frame_layout)?.visibility = View.VISIBLE
        // Posting delays inAnimation until after the visibility change, using the view's message
        // queue. If the dialog has no view, nothing is posted.
        dialog.view?.findViewById<SVGAImageView>(R.id.id_svg_view)?.post {
            //svga绘制完毕后立马进行动画
            dialog.inAnimation()
        }
    }

    override fun onError() {
    }
}
