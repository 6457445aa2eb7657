/*
 * List-dialog selection callback that posts a KickOutRoomEvent and also asks the view model to
 * kick the user, passing the chosen list index to both.
 */
package me.redcircle.yahlla.attach.dialog

import com.afollestad.materialdialogs.MaterialDialog
import me.redcircle.yahlla.app.event.KickOutRoomEvent
import me.redcircle.yahlla.mvp.model.entity.UserInfoDetail

internal class RoomUserCardDialogInitListenerClosure5x1(
    private val userInfo: UserInfoDetail,
    private val dialog: RoomUserCardDialog
) : (MaterialDialog, Int, CharSequence) -> Unit {

    override fun invoke(
        materialDialog: MaterialDialog,
        index: Int,
        text: CharSequence
    ) {
        KickOutRoomEvent(index, userInfo.userProfile?.id ?: "").post()
        dialog.mViewModel.kickOutByRoom(userInfo.userProfile?.id.toString(), index)
    }
}
