/*
 * Holds three rule values, each nullable, so callers must handle any being absent.
 */
package com.calverex.common.entity

data class LuckyGiftRule(
    val frequency: Int?,
    val level: Int?,
    val multiple: Int?,
)
