/*
 * Every field has a default, so TreasureChestProgress can build its default rule with no
 * arguments.
 */
package com.calverex.treasurechest.repository

data class TreasureChestProgressRule(
    val level: Int = 1,
    val mediumIcon: String = "",
    val milestone: Int = 0,
    val smallIcon: String = "",
    val sourceUrl: String = ""
)
