package com.calverex.common

/**
 * userId 被邀请用户ID
 * candyNumber 赠送数量
 * createTime 赠送时间
 */
data class InviteRecord (
    val candyNumber: Int,
    val id: Long,
    val inviteUserId: Long,
    val originType: Int,
    val userId: Long,
    val createTime: Long = System.currentTimeMillis()
)
