/*
 * Shows the reply dialog for a CP invitation, with an agree or refuse look chosen by the isAgree
 * argument. The text box is prefilled with a reply and limited to 100 characters with a live
 * counter. The confirm button calls processCP with the agree flag, the user_id argument and the
 * text. When InviteCPVM's load status leaves LOADING, the dialog shows a snackbar, passes the text
 * and flag to the callback set with addCallback, and dismisses itself.
 */
package me.redcircle.yahlla.attach.cp

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.coder.zzq.smartshow.snackbar.SmartSnackbar
import com.coder.zzq.smartshow.toast.SmartToast
import com.calverex.common.entity.LoadStatus
import com.calverex.common.ext.boolExtra
import com.calverex.common.ext.stringExtra
import me.redcircle.utils.base.BaseDialogVMFragment
import me.redcircle.utils.ext.string
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.cp.vm.InviteCPVM

class ProcessCPDialog : BaseDialogVMFragment<InviteCPVM>() {
    private val maxCount = 100

    /**
     * Starts as a no-op, so the dialog works without addCallback; a later addCallback replaces it,
     * so only one listener is held.
     */
    private var mDialogDismissCallback: (content: String, isAgree: Boolean) -> Unit = { _: String, _: Boolean -> }

    fun addCallback(callback: (content: String, isAgree: Boolean) -> Unit) {
        mDialogDismissCallback = callback
    }

    /**
     * Read from the arguments on every call. It picks the prefilled text, the backgrounds, the
     * snackbar message and the flag sent to processCP.
     */
    private fun isAgree(): Boolean {
        return boolExtra("isAgree")
    }

    private fun getUserId() = stringExtra("user_id")

    override fun getViewModelClass(): Class<InviteCPVM> {
        return InviteCPVM::class.java
    }

    override fun observe() {
        mViewModel.loadStatusLiveData.observe(this) {
            // Any status other than LOADING counts as finished, so the snackbar, callback and
            // dismiss run once the request settles.
            if (it != LoadStatus.LOADING) {
                if (isAgree()) {
                    SmartSnackbar.get(requireActivity()).show(R.string.cp_agree_success)
                } else {
                    SmartSnackbar.get(requireActivity()).show(R.string.refuse_succeed)
                }
                // The callback runs before dismiss. It uses a safe-call view lookup, which gives
                // an empty string when the view is already gone.
                mDialogDismissCallback(
                    view?.findViewById<EditText>(R.id.id_edit_text)?.string()
                        ?: "", isAgree()
                )
                dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isAgree()) {
            requireView().findViewById<EditText>(R.id.id_edit_text).setText(R.string.nice_to_meet_you)
            requireView().findViewById<ConstraintLayout>(R.id.id_root_view).setBackgroundResource(R.drawable.shape_gradient_cp_agree)
        } else {
            requireView().findViewById<EditText>(R.id.id_edit_text).setText(R.string.cp_refuse_remind)
            requireView().findViewById<ConstraintLayout>(R.id.id_root_view).setBackgroundResource(R.drawable.shape_gradient_cp_refuse)
        }
        requireView().findViewById<TextView>(R.id.id_sure).setBackgroundResource(if (isAgree()) R.mipmap.ic_cp_button_agree_yes else R.mipmap.ic_cp_button_refuse_yes)
        // Not cancelable, so back and outside taps do nothing; id_cancel is the only way to close
        // without replying.
        setCancelable(false)
        view.findViewById<TextView>(com.calverex.pan.R.id.id_sure)?.setOnClickListener {
            val editText = requireView().findViewById<TextView>(R.id.id_edit_text)
            // The prefilled reply passes this check; only a cleared or whitespace-only box is
            // refused with a toast.
            if (editText.string().isBlank()) {
                SmartToast.showInCenter(R.string.please_enter_content)
                return@setOnClickListener
            }
            mViewModel.processCP(isAgree(), getUserId(), requireView().findViewById<TextView>(R.id.id_edit_text).string())
        }
        view.findViewById<TextView>(R.id.id_cancel)?.setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.id_text_view).text = "%d/%d".format(0, maxCount)
        requireView().findViewById<EditText>(R.id.id_edit_text).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                val length = editable.toString().length
                // Text over the limit is cut to its first 100 chars, e.g. a 130-char paste. The
                // setText re-enters the watcher at length 100, which leaves the text alone, and
                // the counter reads 100/100.
                if (length > maxCount) {
                    editable?.delete(maxCount, editable.toString().length)
                    requireView().findViewById<EditText>(R.id.id_edit_text).setText(editable.toString())
                    requireView().findViewById<EditText>(R.id.id_edit_text).setSelection(maxCount)
                }
                requireView().findViewById<TextView>(R.id.id_text_view).text = "%d/%d".format(editable?.length, maxCount)
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.apply {
            // Width is 85% of the full screen width, e.g. 1080 px gives 918 px; the height wraps
            // the content.
            setLayout((Resources.getSystem().displayMetrics.widthPixels * 0.85).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun getContentView(): Int {
        return R.layout.dialog_cp_agree
    }
}
