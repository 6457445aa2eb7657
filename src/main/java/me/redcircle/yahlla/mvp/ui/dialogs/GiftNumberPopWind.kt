/*
 * Builds a small transparent popup that lists gift quantities. Each entry in the inflated
 * container becomes clickable and passes its text to a listener. The layout is inflated and wired
 * once, at construction. setGiftNumberPopWindListener can be called at any time, because each
 * click reads the listener only when it happens.
 */
package me.redcircle.yahlla.mvp.ui.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil
import me.redcircle.yahlla.R

open class GiftNumberPopWind(ctx: Context) : PopupWindow(ctx) {

    private var mGiftNumberPopWindListener: GiftNumberPopWindListener? = null
    private var recordingView: View? = null

    init {
        init(ctx)
    }

    private fun init(context: Context) {
        val inflater = LayoutInflater.from(context)
        recordingView = inflater.inflate(R.layout.dialog_gift_number, null)

        contentView = recordingView
        width = ScreenUtil.dip2px(60F)
        height = ScreenUtil.dip2px(150F)
        isTouchable = true
        isFocusable = false
        isOutsideTouchable = true

        val backgroundDrawable = context.resources.getDrawable(android.R.color.transparent)
        setBackgroundDrawable(backgroundDrawable)
        val linearLayout = recordingView!!.findViewById<LinearLayout>(R.id.ll_container)

        val count = linearLayout.childCount
        if (count > 0) {
            for (i in 0 until count) {
                // Every child of ll_container must be a TextView, or this cast throws
                // ClassCastException.
                val textView: TextView = linearLayout.getChildAt(i) as TextView
                textView.setOnClickListener {
                    // A click that comes before any listener is set is ignored.
                    mGiftNumberPopWindListener?.selectedText(textView.text.toString())
                }
            }
        }
    }

    fun setGiftNumberPopWindListener(mGiftNumberPopWindListener: GiftNumberPopWindListener) {
        this.mGiftNumberPopWindListener = mGiftNumberPopWindListener
    }

    interface GiftNumberPopWindListener {
        fun selectedText(text : String)
    }
}
