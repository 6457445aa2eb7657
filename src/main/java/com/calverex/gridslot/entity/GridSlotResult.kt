/*
 * Describes a finished round; type holds a BetType name that GameNotifyMsg parses.
 */
package com.calverex.gridslot.entity

data class GridSlotResult(
    val endTime: Long,
    val id: String,
    val type: String
)
