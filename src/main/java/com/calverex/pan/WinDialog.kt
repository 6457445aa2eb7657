/*
 * Dialog that shows a win result with the user's avatar, name and bonus amount. show(func) creates
 * the dialog so its layout exists, runs the caller's setup block against it, then displays it. Any
 * touch that ends on the dialog closes it.
 */
package com.calverex.pan

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.TextView

import java.util.Locale

import me.redcircle.utils.ext.loadCircle

class WinDialog(val mContext: Context) : Dialog(mContext, R.style.customDialog) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_pan_win)
    }

    /**
     * create() runs onCreate and sets the layout before func runs, so avatar, name and bonus can
     * find their views.
     */
    fun show(func: WinDialog.() -> Unit) {
        create()
        func()
        show()
    }

    /**
     * Releasing a touch dismisses the dialog, and the event is still passed on to the base
     * handler.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP -> dismiss()
        }
        return super.onTouchEvent(event)
    }

    fun avatar(url: String) {
        findViewById<ImageView>(R.id.id_image_view).loadCircle(url)
    }

    fun name(userName: String) {
        findViewById<TextView>(R.id.id_user_name).text = userName
    }

    /**
     * Amounts above 1000 are shown in thousands with one decimal, so 2500 becomes "2.5K", while
     * exactly 1000 stays "1000.0".
     */
    fun bonus(bonus: Float) {
        if (bonus > 1_000F)
            findViewById<TextView>(R.id.tv_pan_bonus)
                    .text = String.format(Locale.CHINESE, "%.1fK", (bonus / 1_000F))
        else
            findViewById<TextView>(R.id.tv_pan_bonus).text = bonus.toString()
    }

    override fun dismiss() {
        super.dismiss()
    }
}
