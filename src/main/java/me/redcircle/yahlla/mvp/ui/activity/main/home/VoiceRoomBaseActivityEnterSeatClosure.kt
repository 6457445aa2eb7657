/*
 * Asks the shared VoiceRoom to seat the user at position and handles both outcomes. On success it
 * shows the music view, calls inVisibleMic(true) on the input bar, starts the microphone and
 * clears the activity's loading flag. On failure it shows a dialog and clears the flag. The
 * failure branch does nothing at all once the activity is finishing or destroyed.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import com.afollestad.materialdialogs.MaterialDialog

import me.redcircle.yahlla.R
import me.redcircle.yahlla.app.weight.trtc.InputBarLayout
import me.redcircle.yahlla.attach.VoiceSeatLayout2
import me.redcircle.yahlla.attach.instance.VoiceRoom

internal class VoiceRoomBaseActivityEnterSeatClosure(
    private val position: Int,
    private val activity: VoiceRoomBaseActivity,
) : () -> Unit {
    override fun invoke() {
        VoiceRoom.get().enterSeat(
            position,
            {
                activity.showMusicView()
                activity.findViewById<InputBarLayout>(R.id.mInputBar).inVisibleMic(true)
                VoiceRoom.get().mVoiceRoom.startMicrophone()
                activity.isLoading = false
            },
            {
                // Seat could not be taken: tell the user and reset the seat's loading state
                if (!activity.isFinishing && !activity.isDestroyed) {
                    MaterialDialog(activity).show {
                        message(text = activity.getString(R.string.already_on_mic))
                        positiveButton(text = activity.getText(R.string.ok))
                    }
                    activity.isLoading = false
                    // This reads the flag that was just set to false, so the seat at position
                    // stops showing its loading state.
                    activity.findViewById<VoiceSeatLayout2>(R.id.layout_room_seat)
                        .notifyLoadingState(position, activity.isLoading)
                }
            }
        )
    }
}
