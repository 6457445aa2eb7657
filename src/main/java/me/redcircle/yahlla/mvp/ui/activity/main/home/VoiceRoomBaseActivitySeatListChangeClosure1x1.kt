/*
 * Callback tied to one seat that, when invoked, mutes that seat user's remote audio through
 * VoiceRoom.get().mVoiceRoom.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import me.redcircle.yahlla.attach.instance.VoiceRoom
import me.redcircle.yahlla.mvp.model.main.home.trtcvoiceroom.model.TRTCVoiceRoomDef

internal class VoiceRoomBaseActivitySeatListChangeClosure1x1(private val seatItem: TRTCVoiceRoomDef.SeatInfo) : () -> Unit {

	override fun invoke() {
		VoiceRoom.get().mVoiceRoom.muteRemoteAudio(seatItem.userId, true)
	}

}
