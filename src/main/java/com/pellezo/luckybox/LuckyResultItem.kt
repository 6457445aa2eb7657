/*
 * Holds one gift won from a lucky box and its count.
 */
package com.pellezo.luckybox

data class LuckyResultItem(
    val giftCandy: Float,
    val giftName: String,
    val giftPhoto: String,
    val quantity: Int
)
