/*
 * Shows a centred reward dialog for the cached login user, listing a gift and a prop with their
 * candy values, photos, gift quantity and prop duration in days. Each of the two sections is
 * hidden when its reward is missing. The go button closes the dialog and then reports position 0
 * to the listener that setDialogListener installed, so callers must set the listener before the
 * tap.
 */
package me.redcircle.yahlla.mvp.ui.dialogs

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import me.redcircle.utils.ext.load
import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.utils.CacheUtil
import me.redcircle.yahlla.app.utils.gone
import me.redcircle.yahlla.app.utils.visible

 class FirstDialog : BaseDialogFragment() {

    private var dialogListener: OnDialogListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.BottomDialogStyle)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.run {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setGravity(Gravity.CENTER)
            // ColorDrawable(0) is fully transparent, so the window shows only what the layout
            // itself draws.
            setBackgroundDrawable(ColorDrawable(0))
        }
        // Taps outside the dialog do not close it.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_first2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageButton>(R.id.ib_go).setOnClickListener {
            // Dismissing with state loss allowed lets the tap work even after the host has saved
            // its state; the listener runs after the dismissal.
            dismissAllowingStateLoss()
            dialogListener?.onClick(0)
        }
        val entity = CacheUtil.getLoginUser()
        val rewardList = entity.extValues?.reward
        val gift = rewardList?.gift?.content
        val prop = rewardList?.props
        // When the gift or prop is missing, toString turns the null into the text "null", and the
        // section holding it is hidden further down.
        view.findViewById<TextView>(R.id.iv_gift_pric).text = gift?.giftCandy.toString()
        view.findViewById<ImageView>(R.id.iv_gift).load(gift?.giftPhoto)
        view.findViewById<TextView>(R.id.tv_prop_pic).text = prop?.propsCandy.toString()
        view.findViewById<ImageView>(R.id.iv_prop).load(prop?.propsPhoto)
        // Quantity renders as X followed by the count, for example X3, and duration as the number
        // followed by D, for example 7D.
        view.findViewById<TextView>(R.id.tv_number_gift).text = "X${rewardList?.gift?.quantity}"
        view.findViewById<TextView>(R.id.tv_number_prop).text = "${prop?.effectDuration}D"

        if (gift == null) {
            view.findViewById<View>(R.id.ll_gift).gone()
        } else {
            view.findViewById<View>(R.id.ll_gift).visible()
        }
        if (prop == null) {
            view.findViewById<View>(R.id.ll_prop).gone()
        } else {
            view.findViewById<View>(R.id.ll_prop).visible()
        }
    }

    fun setDialogListener(l: (position: Int) -> Unit) {
        // Wraps the lambda in the interface so the click handler can call it through
        // dialogListener; a later call replaces the earlier listener.
        dialogListener = object : OnDialogListener {
            override fun onClick(position: Int) {
                l(position)
            }
        }
    }

    interface OnDialogListener {
        fun onClick(position: Int)
    }
}
