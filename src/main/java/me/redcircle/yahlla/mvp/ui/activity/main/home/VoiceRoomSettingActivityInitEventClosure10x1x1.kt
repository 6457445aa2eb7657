/*
 * Handles a choice from a list dialog by posting a RoomChangeSeatEvent. Index 0 posts 10, index 1
 * posts 5, and any other index does nothing.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import com.afollestad.materialdialogs.MaterialDialog
import me.redcircle.yahlla.app.event.RoomChangeSeatEvent

internal object VoiceRoomSettingActivityInitEventClosure10x1x1 : (MaterialDialog, Int, CharSequence) -> Unit {
    override fun invoke(p1: MaterialDialog, index: Int, text: CharSequence) {
        when (index) {
            0 -> {
                RoomChangeSeatEvent(10).post()

            }
            1 -> {
                RoomChangeSeatEvent(5).post()
            }
        }
    }

}
