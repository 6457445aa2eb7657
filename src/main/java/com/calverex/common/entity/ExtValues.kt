/*
 * Pairs an integer rewardCandy (default 0) with a nullable Reward that callers must supply.
 */
package com.calverex.common.entity

data class ExtValues(
    val rewardCandy: Int = 0,
    val reward: Reward?
)
