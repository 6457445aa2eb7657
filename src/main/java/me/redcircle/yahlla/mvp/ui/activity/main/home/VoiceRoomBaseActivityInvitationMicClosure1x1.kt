/*
 * A dialog callback that seats the user at index through the shared VoiceRoom. On success it calls
 * inVisibleMic(true) on the input bar, and failure is ignored.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import com.afollestad.materialdialogs.MaterialDialog

import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.weight.trtc.InputBarLayout
import me.redcircle.yahlla.attach.instance.VoiceRoom

internal class VoiceRoomBaseActivityInvitationMicClosure1x1(
    private val index: Int,
    private val activity: VoiceRoomBaseActivity,
) : (MaterialDialog) -> Unit {
    /**
     * The dialog argument is unused. Unlike the enter-seat path, this one neither starts the
     * microphone nor touches the loading flag.
     */
    override fun invoke(dialog: MaterialDialog) {
        VoiceRoom.get().enterSeat(
            index,
            {
                activity.findViewById<InputBarLayout>(R.id.mInputBar).inVisibleMic(true)
            },
            {}
        )
    }
}
