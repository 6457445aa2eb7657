/*
 * Base event whose post() publishes the instance itself on the default EventBus.
 */
package me.redcircle.yahlla.app.event

import org.greenrobot.eventbus.EventBus

open class BaseEvent {
    fun post() {
        EventBus.getDefault().post(this)
    }
}
