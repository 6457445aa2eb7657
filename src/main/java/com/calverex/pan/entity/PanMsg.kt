/*
 * Event that carries a single message string as a BaseEvent.
 */
package com.calverex.pan.entity

import com.calverex.pan.BaseEvent

data class PanMsg(val msg: String) : BaseEvent()
