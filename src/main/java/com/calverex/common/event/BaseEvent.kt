/*
 * Gives subclasses one-call posting of themselves on the default EventBus, either plain or sticky.
 */
package com.calverex.common.event

import org.greenrobot.eventbus.EventBus

open class BaseEvent {

    fun post() {
        EventBus.getDefault().post(this)
    }
    /**
     * EventBus keeps the latest sticky event per type, so later subscribers still receive it.
     */
    fun postSticky() {
        EventBus.getDefault().postSticky(this)
    }

}
