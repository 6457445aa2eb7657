/*
 * Carries an integer flag, default zero, and posts itself to the default EventBus as a plain
 * event.
 */
package com.calverex.common.event

import org.greenrobot.eventbus.EventBus

data class RefreshHome(val flag: Int = 0) {
    fun post() {
        EventBus.getDefault().post(this)
    }
}
