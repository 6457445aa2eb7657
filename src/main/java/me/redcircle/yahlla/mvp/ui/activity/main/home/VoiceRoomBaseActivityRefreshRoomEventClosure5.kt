/*
 * No-argument callback whose invoke does nothing, so calling it has no effect.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

internal object VoiceRoomBaseActivityRefreshRoomEventClosure5 : () -> Unit {
	override fun invoke() {
	}
}
