/*
 * Suspend block, built from an activity and one PK entity, that shows the full PK layout and hides
 * the mini PK frame. It then fills both from the same entity: the layout through setupInfo, and
 * the mini frame with two scores and two avatars. Every view lookup uses a safe call, so a view
 * the activity lacks is skipped.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import kotlinx.coroutines.CoroutineScope

import me.redcircle.aswat.pk.RoomPKUserEntity
import me.redcircle.utils.ext.loadAvatar
import me.redcircle.yahlla.R
import me.redcircle.yahlla.room.view.PKLayout

internal class VoiceRoomBaseActivityNeedShowPKViewClosure1x1(
		private val activity: VoiceRoomBaseActivity,
		private val info: RoomPKUserEntity
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		activity.findViewById<PKLayout>(R.id.layout_room_pk)?.visibility = View.VISIBLE
		activity.findViewById<FrameLayout>(R.id.layout_pk_mini)?.visibility = View.GONE

		activity.findViewById<PKLayout>(R.id.layout_room_pk)
				?.setupInfo(info)
		// At 1000 or more a score is shown in thousands to one decimal, so 1500 gives "1.5K".
		// Below 1000 it is shown as is, so 999 stays "999".
		activity.findViewById<TextView>(R.id.tv_layout_pk_mini_value_1)?.text = if (info.sponsorIntegral >= 1000) {
			String.format("%.1fK", (info.sponsorIntegral / 1000f))
		} else {
			info.sponsorIntegral.toString()
		}
		activity.findViewById<TextView>(R.id.tv_layout_pk_mini_value_2)?.text = if (info.recipientIntegral >= 1000) {
			String.format("%.1fK", (info.recipientIntegral / 1000f))
		} else {
			info.recipientIntegral.toString()
		}
		activity.findViewById<ImageView>(R.id.iv_layout_pk_mini_avatar_1)?.loadAvatar(info.sponsorCover)
		activity.findViewById<ImageView>(R.id.iv_layout_pk_mini_avatar_2)?.loadAvatar(info.recipientCover)
	}
}
