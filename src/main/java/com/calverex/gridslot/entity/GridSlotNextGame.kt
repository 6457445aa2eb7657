/*
 * Identifies the upcoming round; its endTime defaults to 0 when unset.
 */
package com.calverex.gridslot.entity

data class GridSlotNextGame(
    val endTime: Long = 0,
    val id: String
)
