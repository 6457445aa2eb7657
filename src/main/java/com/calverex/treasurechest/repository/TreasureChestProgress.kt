/*
 * Progress snapshot for one room's chest; roomId is the only field without a default.
 */
package com.calverex.treasurechest.repository

data class TreasureChestProgress(
    val currentContribution: Double = 0.0,
    val roomId: String,
    val rule: TreasureChestProgressRule = TreasureChestProgressRule(),
    val status: String = "NOT_STARTED",
    val level: Int = 1,
    val milestone: Int = 0,
    val sourceUrl: String = "",
)
