/*
 * Shows a short-lived result popup with a circular avatar, a user name and a status message, and
 * keeps a dim mask in step with it by posting ShowMaskDark(true) when shown and
 * ShowMaskDark(false) on each dismissal. It closes on a three-second timer or when a touch is
 * released. Callers use show(url, userName, userId), because the views only exist once onCreate
 * has run inside the first show().
 */
package com.calverex.pan

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.TextView
import com.calverex.common.ext.second
import com.calverex.common.utils.InfoUtils
import com.calverex.pan.event.PanViewEvent
import me.redcircle.utils.ext.loadCircle

@SuppressLint("ClickableViewAccessibility")
class ResultDialog2(val mContext: Activity) : Dialog(mContext, R.style.customDialog2) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_result)

        // Closes itself after a few seconds unless the activity is already going away
        findViewById<ImageView>(R.id.id_image_view).postDelayed({
            // The isShowing check stops a second dismiss, and a second ShowMaskDark(false), when a
            // touch has already closed the dialog.
            if (isShowing && !mContext.isFinishing)
                dismiss()
        }, 3L.second())
    }

    private fun refreshData(url: String, userName: String, msg: String) {
        findViewById<ImageView>(R.id.id_image_view).loadCircle(url)
        findViewById<TextView>(R.id.id_user_name).text = userName
        findViewById<TextView>(R.id.id_text_view).text = msg
    }

    fun show(url: String, userName: String, userId: String) {
        // show() must come first: it triggers onCreate, which sets the content view, so the
        // findViewById calls in refreshData can only find the views after it.
        show()
        refreshData(
            url, userName,
            if (InfoUtils.isMe(userId)) {
                Pan.instance.getString(R.string.mine_obsolete)
            } else {
                Pan.instance.getString(R.string.pan_result_status)
            }
        )
        PanViewEvent.ShowMaskDark(true).post()
    }


    /**
     * The timer, a touch and outside callers all close the dialog through here, so each close
     * pairs with the mask event posted in show.
     */
    override fun dismiss() {
        super.dismiss()
        PanViewEvent.ShowMaskDark(false).post()

    }

    fun showShadow(isShow: Boolean = true): ResultDialog2 {

        return this
    }

    // Any touch that ends (ACTION_UP) closes the dialog
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == 1) dismiss()
        return super.onTouchEvent(event)
    }
}
