/*
 * Lets any subclass post itself to the default EventBus, either normally or sticky.
 */
package com.calverex.pan

import org.greenrobot.eventbus.EventBus

public open class BaseEvent {

    fun post() {
        EventBus.getDefault().post(this)
    }

    fun postSticky() {
        EventBus.getDefault().postSticky(this)
    }
}
