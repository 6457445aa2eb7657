/*
 * Shows a dialog that sends a CP invitation to the user named by the user_id argument.
 * onViewCreated sizes the window, asks InviteCPVM for that user's info and sets up a 100-character
 * message box with a live counter. The mUserInfoLive observer then fills in the avatar, name,
 * account and price. Tapping the send area checks the message and candy before calling inviteCP,
 * and any mInviteCPLive emission closes the dialog.
 */
package me.redcircle.yahlla.attach.cp

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.coder.zzq.smartshow.toast.SmartToast
import com.calverex.common.ext.stringExtra
import com.calverex.common.utils.InfoUtils
import me.redcircle.utils.base.BaseDialogVMFragment
import me.redcircle.utils.ext.loadAvatar
import me.redcircle.utils.ext.string
import me.redcircle.yahlla.R
import me.redcircle.yahlla.attach.cp.vm.InviteCPVM

class InviteCPDialog : BaseDialogVMFragment<InviteCPVM>() {
    /**
     * Read lazily from the user_id argument on first use, which is the getUserInfo call in
     * onViewCreated.
     */
    private val mUserId by lazy { stringExtra("user_id") }
    private val maxCount = 100

    /**
     * Invitation price taken from the app config on first access; the same value is shown to the
     * user and passed to checkCandy.
     */
    private val mCandy by lazy { InfoUtils.getConfig().CP_PRICE }

    override fun getViewModelClass(): Class<InviteCPVM> {
        return InviteCPVM::class.java
    }

    override fun observe() {
        // The emitted value is not read; any result from the invite request simply closes the
        // dialog.
        mViewModel.mInviteCPLive.observe(this) {
            dismiss()
        }
        mViewModel.mUserInfoLive.observe(this) {
            requireView().findViewById<ImageView>(R.id.id_avatar).loadAvatar(it.avatar)
            requireView().findViewById<TextView>(R.id.id_user_name).setText(it.userProfile?.userNickname ?: "")
            requireView().findViewById<TextView>(R.id.id_user_account).setText(getString(R.string.user_account2).format(it.userProfile?.account))
            requireView().findViewById<TextView>(R.id.id_text_view).setText(mCandy.toString())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window is full width and has a transparent background, so only the layout's own
        // shape shows; the next call stops outside touches from closing it.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        canceledOnTouchOutside(false)
        mViewModel.getUserInfo(mUserId)
        requireView().findViewById<TextView>(R.id.tv_dialog_cp_length).text = "%d/%d".format(0, maxCount)
        requireView().findViewById<EditText>(R.id.id_edit_text).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                val length = editable.toString().length
                // Trims over-long input. Pasting 130 chars deletes 100..130. The setText call
                // re-enters this watcher with length 100, so the trim is skipped and the counter
                // shows 100/100. The cursor then goes to the end.
                if (length > maxCount) {
                    editable?.delete(maxCount, editable.toString().length)
                    requireView().findViewById<EditText>(R.id.id_edit_text).setText(editable.toString())
                    requireView().findViewById<EditText>(R.id.id_edit_text).setSelection(maxCount)
                }
                requireView().findViewById<TextView>(R.id.tv_dialog_cp_length).text = "%d/%d".format(editable?.length, maxCount)
            }
        })
        requireView().findViewById<LinearLayout>(R.id.id_liner_layout).setOnClickListener {
            val editText = requireView().findViewById<TextView>(R.id.id_edit_text)
            if (editText.string().isBlank()) {
                SmartToast.showInCenter(R.string.please_enter_content)
                return@setOnClickListener
            }
            // A blank message or too little candy for mCandy each stops the send with a toast; the
            // request goes out only when both checks pass.
            if (!InfoUtils.checkCandy(mCandy)) {
                SmartToast.showInCenter(R.string.candy_is_not_enough)
                return@setOnClickListener
            }
            mViewModel.inviteCP(mUserId, requireView().findViewById<TextView>(R.id.id_edit_text).string())
        }
    }

    override fun getContentView(): Int {
        return R.layout.dialog_invite_cp
    }
}
