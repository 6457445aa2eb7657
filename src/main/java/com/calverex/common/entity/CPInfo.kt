package com.calverex.common.entity

/**
 * cp info
 *
 */
data class CPInfo(
    val days: Long = 0,
    val userProfile: UserProfile?
)
