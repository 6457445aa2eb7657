/*
 * Records one subscription between two users, flagging whether it is mutual.
 */
package com.calverex.common.entity

data class UserSubscription(
    val id: String,
    val mutualRelations: Boolean,//是否互关
    val subscribeUserId: String,
    val userId: String
)
