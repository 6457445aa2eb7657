/*
 * A cancelable loading dialog that plays a looping SVGA animation from the app's assets each time
 * it is shown. The asset is decoded asynchronously, and any parse failure or thrown error is
 * ignored. In that case the dialog stays visible without the animation.
 */
package com.calverex.common.utils

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.calverex.common.R

class LoadingDialog(val mContext: Context, private val isTouchOutside: Boolean) : Dialog(mContext, R.style.customDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_loading_common)
        // Back always dismisses the dialog; the constructor flag decides only whether touches
        // outside it do.
        setCancelable(true)
        setCanceledOnTouchOutside(isTouchOutside)
    }

    override fun show() {
        super.show()
        try {
            // Zero loops makes the SVGA view repeat without end. This is set before parsing
            // starts.
            findViewById<SVGAImageView>(R.id.id_svg_view).loops = 0
            // The asset is decoded again on every show; the drawable is attached and started only
            // in the completion callback.
            SVGAParser(context).decodeFromAssets("svga_loading.svga", object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    findViewById<SVGAImageView>(R.id.id_svg_view).setImageDrawable(SVGADrawable(videoItem))
                    findViewById<SVGAImageView>(R.id.id_svg_view).startAnimation()
                }

                override fun onError() {}
            })
        } catch (_: Throwable) {
        }
    }
}
