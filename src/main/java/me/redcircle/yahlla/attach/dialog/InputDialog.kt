/*
 * Shows a full-width input dialog at the bottom of the screen. Its picture, submit and emoji icons
 * each only show a toast, and its text field takes focus and raises the keyboard as soon as the
 * view exists. Layout and theme ids come from the overrides. Window placement is set in
 * onActivityCreated, once the dialog window exists. Click wiring and focus happen in
 * onViewCreated.
 */
package me.redcircle.yahlla.attach.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import com.coder.zzq.smartshow.toast.SmartToast
import me.redcircle.utils.base.BaseDialogFragment
import me.redcircle.yahlla.R

class InputDialog: BaseDialogFragment(){

    override fun getContentView(): Int {
        return R.layout.dialog_input
    }

    override fun getTheme(): Int {
        return R.style.EditBottomSheetDialog
    }

    /**
     * Ignores the theme the caller passes, so the style always uses EditBottomSheetDialog,
     * matching getTheme.
     */
    override fun setStyle(style: Int, theme: Int) {
        super.setStyle(style, R.style.EditBottomSheetDialog)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Every window call uses ?. because the dialog or its window may be null, and then nothing
        // is applied.
        dialog?.window?.setGravity(Gravity.BOTTOM)
        dialog?.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        // ADJUST_NOTHING keeps the window from resizing or panning when the keyboard opens.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ImageView>(R.id.iv_dialog_input_pic)
            .setOnClickListener {
                SmartToast.show("Picture")
            }
        view.findViewById<ImageView>(R.id.id_submit)
            .setOnClickListener {
                SmartToast.show("Submit")
            }
        view.findViewById<ImageView>(R.id.id_image_view)
            .setOnClickListener {
                SmartToast.show("EmojiFace")
            }

        // Making the field focusable in touch mode lets requestFocus succeed without a tap, so the
        // keyboard request that follows has a focused target. The as? cast means a null context
        // skips showing the keyboard.
        view.findViewById<EditText>(R.id.id_edit_text).isFocusableInTouchMode = true;
        view.findViewById<EditText>(R.id.id_edit_text).requestFocus();
        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(view.findViewById<EditText>(R.id.id_edit_text), InputMethodManager.SHOW_FORCED)
    }

}
