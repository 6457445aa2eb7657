/*
 * An empty callback object; invoking it has no effect at all.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

internal object VoiceRoomBaseActivityInitLiveEventsClosure15x1 : () -> Unit {
    override fun invoke() {
    }
}
