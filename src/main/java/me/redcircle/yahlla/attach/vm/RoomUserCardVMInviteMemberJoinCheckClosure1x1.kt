/*
 * Callback that takes a result code and message and shows a centered success toast only when the
 * code is 0.
 */
package me.redcircle.yahlla.attach.vm

import com.coder.zzq.smartshow.toast.SmartToast

internal object RoomUserCardVMInviteMemberJoinCheckClosure1x1 : (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) {
        if (code == 0) {
            SmartToast.showInCenter("Invite the successful")
        }
    }

}
