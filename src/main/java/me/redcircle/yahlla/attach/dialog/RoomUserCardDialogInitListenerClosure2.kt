/*
 * Role picker callback that maps index 0 to ADMIN, 1 to MEMBER and any other value to TOURIST, the
 * same order SetupRolePopup's three items use. A tourist given a higher role goes through
 * showInviteJoinRoomDialog, and every other change calls changeRole directly.
 */
package me.redcircle.yahlla.attach.dialog

import com.calverex.common.UserType
import com.calverex.common.utils.InfoUtils
import me.redcircle.yahlla.mvp.model.entity.UserInfoDetail

internal class RoomUserCardDialogInitListenerClosure2(
    private val userInfo: UserInfoDetail,
    private val dialog: RoomUserCardDialog
) : (Int) -> Unit {

    override fun invoke(it: Int) {
        val newRole = when (it) {
            0 -> UserType.ADMIN
            1 -> UserType.MEMBER
            else -> UserType.TOURIST
        }
        if (userInfo.extValues?.roomRole == UserType.TOURIST && newRole != UserType.TOURIST) {
            dialog.showInviteJoinRoomDialog(newRole, userInfo.userProfile?.id.toString())
        } else {
            dialog.mViewModel.changeRole(
                newRole,
                userInfo.userProfile?.id.toString(),
                InfoUtils.getUserId()
            )
        }
        // The local role and icon are updated straight away in both branches, without waiting for
        // either request.
        userInfo.extValues?.roomRole = newRole
        dialog.changeRoleIcon()
    }
}
