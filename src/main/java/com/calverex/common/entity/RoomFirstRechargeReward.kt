/*
 * Describes a first-recharge reward; the amount is text, and reward props default to an empty
 * mutable list.
 */
package com.calverex.common.entity

data class RoomFirstRechargeReward(
    val id: Long,
    val rechargeAmount: String,
    val productPackage: String = "",
    val productId: String,
    val activityRewardProps: MutableList<FirstRechargeRewardGift> = mutableListOf()
)
