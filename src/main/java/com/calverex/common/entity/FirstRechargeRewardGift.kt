/*
 * Describes one gift in a first-recharge reward; quantity defaults to zero and amount to empty.
 */
package com.calverex.common.entity

import java.io.Serializable

data class FirstRechargeRewardGift(
    val cover: String,
    val groupId: String,
    val id: String,
    val quantity: Int=0,
    val sort: Int,
    val type: String,
    val amount:String="",
) : Serializable
