/*
 * Dialog callback that, when invoked, passes the activity's mTargetId and the current text of the
 * captured dialog's input field to mViewModel.sendApplyFriend.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.messages.chat

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.getInputField

internal class ChatActivityInitEventsClosure6x1x1(
    private val activity: ChatActivity,
    private val dialog: MaterialDialog
) : (MaterialDialog) -> Unit {
    override fun invoke(it: MaterialDialog) {
        activity.mViewModel.sendApplyFriend(activity.mTargetId, dialog.getInputField().text.toString())
    }
}
