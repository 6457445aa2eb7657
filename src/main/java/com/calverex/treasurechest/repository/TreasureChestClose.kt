/*
 * Pairs a treasure chest progress result with its room's profile.
 */
package com.calverex.treasurechest.repository

data class TreasureChestClose (
    val gameResult: TreasureChestProgress,
    val roomProfile: RoomInfo,
)
