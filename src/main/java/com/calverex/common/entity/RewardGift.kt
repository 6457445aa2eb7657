/*
 * Pairs an optional gift config with its count, which defaults to zero.
 */
package com.calverex.common.entity

data class RewardGift(
    val content: GiftConfig? = null,
    val quantity: Int = 0
)
