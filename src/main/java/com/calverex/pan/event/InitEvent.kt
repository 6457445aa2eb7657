/*
 * Wraps one string in a BaseEvent; nothing here interprets its content.
 */
package com.calverex.pan.event

import com.calverex.pan.BaseEvent

data class InitEvent(
    val string:String
):BaseEvent()
