/*
 * Pairs a level number with a milestone value and icon and source strings.
 */
package com.calverex.common.entity

data class Rule(
    val level: Int,
    val mediumIcon: String,
    val milestone: Int,
    val smallIcon: String,
    val sourceUrl: String
)
