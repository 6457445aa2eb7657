/*
 * Leaves the room screen: it resets the shared VoiceRoom's mini-window flag, empties its message
 * list and its online member list, and then finishes the activity.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import me.redcircle.yahlla.attach.instance.VoiceRoom

internal class VoiceRoomBaseActivityExitRoomClosure1x1(
    private val activity: VoiceRoomBaseActivity,
) : () -> Unit {
    override fun invoke() {
        VoiceRoom.get().isMiniWindow = false
        VoiceRoom.get().msgList.clear()
        VoiceRoom.get().mOnlineMemberList.clear()
        activity.finish()
    }
}
