/*
 * Wraps one string payload so it can be posted as a BaseEvent.
 */
package com.calverex.common.entity

import com.calverex.common.event.BaseEvent

data class CustomTimMsg constructor(val data: String) : BaseEvent()
