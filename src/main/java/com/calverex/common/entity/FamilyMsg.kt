/*
 * Pairs a family message id and creation time with the related user's profile.
 */
package com.calverex.common.entity

data class FamilyMsg(
    val createTime: Long,
    val msgId: Long,
    val familyUser: UserProfile
)
