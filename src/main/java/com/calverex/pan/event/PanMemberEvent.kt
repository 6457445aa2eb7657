/*
 * Pairs a flag with a Data.PanEvent payload, which is itself a BaseEvent.
 */
package com.calverex.pan.event

import com.calverex.pan.BaseEvent

data class PanMemberEvent(
    val panMsgFlag:Int,
    val data: Data.PanEvent
):BaseEvent()
