/*
 * Holds one family member's identity, profile and experience values; memberRole is the only var,
 * so it can change after construction.
 */
package com.calverex.common.entity

data class FamilyMember(
    val familyId: Long,
    val lastExp: Long,
    val memberAge: Int,
    val memberAvatar: String,
    val memberExp: String,
    val memberId: Long,
    val memberNickname: String,
    var memberRole: String,
    val memberSex: Boolean,
    val memberUserId: Long
)
