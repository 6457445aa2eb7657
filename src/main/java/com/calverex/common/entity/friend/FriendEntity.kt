/*
 * Holds one friend record: the other user's profile, props in use, request message, status and
 * creation time.
 */
package com.calverex.common.entity.friend

import com.calverex.common.entity.PropsItem
import com.calverex.common.entity.UserProfile

data class FriendEntity(
    val id: Long = 0L,
    val useProps: List<PropsItem> = emptyList(),
    val userProfile: UserProfile,
    val applyDesc: String = "",
    var status: String = "FRIEND_APPLY",
    val createTime: Long = 0,
)
