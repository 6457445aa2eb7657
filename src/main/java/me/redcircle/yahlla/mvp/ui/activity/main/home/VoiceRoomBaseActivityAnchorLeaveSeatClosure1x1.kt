/*
 * A callback object with no behaviour; invoking it does nothing.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

internal object VoiceRoomBaseActivityAnchorLeaveSeatClosure1x1 : () -> Unit {
    override fun invoke() {
    }
}
