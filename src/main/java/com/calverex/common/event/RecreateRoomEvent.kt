/*
 * Has no fields; it serves only as a signal that posts itself to the default EventBus.
 */
package com.calverex.common.event

import org.greenrobot.eventbus.EventBus

class RecreateRoomEvent {
    fun post() {
        EventBus.getDefault().post(this)
    }
}
