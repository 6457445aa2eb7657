/*
 * Immutable gift record of two Floats and seven Strings, compared field by field.
 */
package com.pellezo.luckybox

data class LuckyBoxGiftConfig(
    val giftCandy: Float,
    val giftCode: String,
    val giftIntegral: Float,
    val giftPhoto: String,
    val giftSourceUrl: String,
    val giftTab: String,
    val id: String,
    val special: String,
    val type: String
)
