/*
 * Immutable event value carrying the svgUrl and roomId strings together.
 */
package com.calverex.treasurechest

import com.calverex.common.event.BaseEvent

data class TreasureChestCompleteEvent(
    val svgUrl: String,
    val roomId: String
) : BaseEvent()
