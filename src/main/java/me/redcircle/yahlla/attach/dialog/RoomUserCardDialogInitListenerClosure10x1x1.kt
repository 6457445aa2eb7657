/*
 * Confirm action for an input dialog: it reads the text in the captured materialDialog's input
 * field and passes it, with the card's target id, to the view model's sendApplyFriend.
 */
package me.redcircle.yahlla.attach.dialog

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.getInputField

internal class RoomUserCardDialogInitListenerClosure10x1x1(
    private val dialog: RoomUserCardDialog,
    private val materialDialog: MaterialDialog
) : (MaterialDialog) -> Unit {

    override fun invoke(it: MaterialDialog) {
        dialog.mViewModel.sendApplyFriend(
            dialog.mTargetId,
            materialDialog.getInputField().text.toString()
        )
    }
}
