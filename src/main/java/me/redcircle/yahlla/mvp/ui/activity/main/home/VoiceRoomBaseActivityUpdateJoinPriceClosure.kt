/*
 * No-argument callback whose invoke does nothing when called.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

internal object VoiceRoomBaseActivityUpdateJoinPriceClosure : () -> Unit {
	override fun invoke() {
	}

}
