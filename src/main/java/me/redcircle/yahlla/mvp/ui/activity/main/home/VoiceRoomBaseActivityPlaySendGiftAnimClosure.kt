/*
 * For each gift, in list order, emits one animation parameter set when the gift's receiver holds a
 * seat in VoiceRoom.get().mSeatList. The set holds the gift picture, the value 1200 and that
 * seat's point from getSeatPoint.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import androidx.lifecycle.LiveDataScope

import com.calverex.common.entity.GiftAnimPrams

import kotlinx.coroutines.delay

import me.redcircle.yahlla.attach.instance.VoiceRoom

import org.dync.giftlibrary.widget.GiftModel

internal class VoiceRoomBaseActivityPlaySendGiftAnimClosure(
		private val giftList: List<GiftModel>
) : suspend (LiveDataScope<GiftAnimPrams>) -> Unit {
	override suspend fun invoke(scope: LiveDataScope<GiftAnimPrams>) {
		// Any error ends the animation loop silently
		try {
			for (gift in giftList) {
				VoiceRoom.get().mSeatList
						.indexOfFirst {
							it.userId == gift.receiverId
						}.let {
							// A receiver with no seat gives index -1, so that gift is skipped with
							// no emission and no delay.
							if (it >= 0) {
								val giftPrams = GiftAnimPrams(gift.giftPic, 1200, VoiceRoom.get().getSeatPoint(it))
								scope.emit(giftPrams)
								delay(100)
							}
						}
			}
		} catch (e: Throwable) {
		}
	}
}
