/*
 * A callback object that posts a new RefreshUserInfoEvent each time it is invoked.
 */
package me.redcircle.yahlla.mvp.ui.activity.main.home

import me.redcircle.yahlla.app.event.RefreshUserInfoEvent

internal object VoiceRoomBaseActivityInitEventsClosure2 : () -> Unit {
    override fun invoke() {
        RefreshUserInfoEvent().post()
    }
}
