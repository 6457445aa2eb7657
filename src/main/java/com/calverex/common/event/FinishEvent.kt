/*
 * Carries a name string and inherits plain and sticky EventBus posting from BaseEvent.
 */
package com.calverex.common.event

data class FinishEvent(val name: String) : BaseEvent()
