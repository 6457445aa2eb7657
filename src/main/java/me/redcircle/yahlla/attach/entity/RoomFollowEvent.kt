/*
 * Follow or unfollow event for a user id, which post publishes to the default EventBus.
 */
package me.redcircle.yahlla.attach.entity

import org.greenrobot.eventbus.EventBus

data class RoomFollowEvent(val isFollow: Boolean = false, val userId: String) {
    fun post() = EventBus.getDefault().post(this)
}
