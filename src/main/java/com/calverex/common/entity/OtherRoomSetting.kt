package com.calverex.common.entity

/**
 * Two mutable follow and join flags, both false until set.
 */
data class OtherRoomSetting(
    // 是否关注
    var isFollow: Boolean = false,
    // 是否加入
    var isJoin: Boolean = false,
)
