/*
 * Event carrying the id and name of a room for a treasure chest warm-up.
 */
package com.calverex.treasurechest

import com.calverex.common.event.BaseEvent

data class TreasureChestWarmUpEvent(val roomId: String, val roomName: String) : BaseEvent()
