/*
 * Carries an integer flag, default zero, and posts itself to the default EventBus without sticky
 * posting.
 */
package com.calverex.common.event

import org.greenrobot.eventbus.EventBus

data class ExitRoomEvent(
    val flag: Int = 0
) {
    fun post() {
        EventBus.getDefault().post(this)
    }
}
