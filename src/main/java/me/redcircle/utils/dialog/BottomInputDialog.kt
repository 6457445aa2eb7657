/*
 * Shows a bottom sheet with a text field and confirm and cancel buttons, and passes the entered
 * text to a callback set with done. Calling show(block) creates the dialog, runs the configuration
 * block on it, then displays it. The setters setOK, maxLength, hint, inputType and minLine each
 * look up a view by id with !!, so they need the layout to exist first.
 */
package me.redcircle.utils.dialog

import android.content.Context
import android.text.InputFilter
import android.widget.EditText
import android.widget.TextView
import me.redcircle.utils.R
import me.redcircle.utils.base.BaseBottomSheetDialog
import me.redcircle.utils.ext.getString

class BottomInputDialog(context: Context) : BaseBottomSheetDialog(context) {

    /**
     * Starts as a no-op, so confirming before done is called only closes the dialog.
     */
    private var mDone: (text: String) -> Unit = {}

    override fun getContentView() = R.layout.dialog_input

    override fun initView() {
        findViewById<TextView>(R.id.id_sure)!!.setOnClickListener {
            // An empty field skips the callback, but the dialog is still dismissed.
            if (!findViewById<EditText>(R.id.id_edit_text)!!.text.isNullOrEmpty()) {
                mDone(findViewById<EditText>(R.id.id_edit_text)!!.text.toString())
            }
            dismiss()
        }
        findViewById<TextView>(R.id.id_cancel)!!.setOnClickListener {
            dismiss()
        }
    }

    fun setOK(resId: Int): BottomInputDialog {
        findViewById<TextView>(R.id.id_sure)!!.text = findViewById<TextView>(R.id.id_sure)!!.getString(resId)
        return this
    }

    fun maxLength(maxLength: Int) {
        findViewById<EditText>(R.id.id_edit_text)!!.filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }

    fun hint(resId: Int) {
        findViewById<EditText>(R.id.id_edit_text)!!.hint = findViewById<EditText>(R.id.id_edit_text)!!.getString(resId)
    }

    fun inputType(type: Int) {
        findViewById<EditText>(R.id.id_edit_text)!!.inputType = type
    }

    fun minLine(minLine: Int) {
        findViewById<EditText>(R.id.id_edit_text)!!.minLines = minLine
    }

    fun done(done: (text: String) -> Unit): BottomInputDialog {
        mDone = done
        return this
    }

    /**
     * create() runs before block so the views that block configures can be found; calling the
     * setters before that would hit the !! lookups.
     */
    fun show(block: BottomInputDialog.() -> Unit) {
        create()
        block()
        show()
    }

    override fun show() {
        super.show()
    }
}
