/*
 * Identifies a round by id, end time and fruit type; the defaults allow building it from an id
 * alone.
 */
package com.calverex.gridslot.repository

data class GameProgress(
    val id: Long,
    val endTime: Long = 0L,
    val type: BetType = BetType.NONE
)
