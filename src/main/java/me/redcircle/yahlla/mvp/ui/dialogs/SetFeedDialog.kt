/*
 * Shows a frameless, centered dialog with a number field whose OK button caps the entry at 500 or
 * hands it to a caller's callback. The window is sized full width and wrap-content in
 * onActivityCreated, and the layout is inflated and wired in onViewCreated. A caller registers a
 * plain Kotlin lambda through setDialogListener, which wraps it in OnDialogListener.
 */
package me.redcircle.yahlla.mvp.ui.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.coder.zzq.smartshow.toast.SmartToast

import me.redcircle.yahlla.R

class SetFeedDialog : BaseDialogFragment() {

    /**
     * Stays null until setDialogListener is called; the OK handler then skips the callback but
     * still rewrites the field.
     */
    private var dialogListener: OnDialogListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BottomDialogStyle)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog must already exist here, as the !! shows; a transparent window background
        // replaces the default frame behind the inflated layout.
        val win: Window? = dialog!!.window
        win?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        win?.setGravity(Gravity.CENTER)
        win?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.setCanceledOnTouchOutside(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_setfeed, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_ok).setOnClickListener {

            val number = (view.findViewById<View>(R.id.et_number) as EditText).text.toString()
            // An empty field ends the tap with no toast and no callback.
            if(number.isEmpty())return@setOnClickListener
            val parseInt = number.toInt()
            // For example "600" is replaced by "500" with a toast and no callback, while "500"
            // itself falls through to the else branch.
            if(parseInt > 500){
                (view.findViewById<View>(R.id.et_number) as EditText).setText("500")
                SmartToast.showInCenter(R.string.cannot_than)
                return@setOnClickListener
            }else{
                (view.findViewById<View>(R.id.et_number) as EditText).setText(parseInt.toString())
                dialogListener?.let { it.onClick(view.findViewById<EditText>(R.id.et_number).text.toString().toInt()) }
            }

        }
    }

    interface OnDialogListener {
        fun onClick(number: Int)
    }


    /**
     * Each call replaces any earlier listener.
     */
    fun setDialogListener( l: (Int) -> Unit) {
        dialogListener = object : OnDialogListener {
            override fun onClick(number: Int) {
                l(number)
            }
        }
    }
}
