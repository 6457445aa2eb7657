/*
 * Returns the id from InfoUtils.getUser(), fetched again on every call.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import com.calverex.common.utils.InfoUtils

internal object VoiceRoomBaseActivityMUserIdClosure2 : () -> String {
	override fun invoke(): String {
		return InfoUtils.getUser().id
	}
}
