/*
 * Carries one message element string and inherits plain and sticky EventBus posting from
 * BaseEvent.
 */
package com.calverex.common.event

data class IMTextMsgEvent(
    val msgElem: String
) : BaseEvent()
