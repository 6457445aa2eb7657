/*
 * Groups an optional gift, props and reward props item, each defaulting to null.
 */
package com.calverex.common.entity

data class Reward(
    val gift: RewardGift? = null,
    val props: Props? = null,
    val rewardProps: PropsItem? = null
)
