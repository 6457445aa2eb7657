/*
 * Event holding a room detail string; post() sends it on EventBus's default instance.
 */
package me.redcircle.yahlla.attach.event

import org.greenrobot.eventbus.EventBus

data class JoinRoomEvent(
        val roomDetail: String
) {
    fun post() {
        EventBus.getDefault().post(this)
    }
}
