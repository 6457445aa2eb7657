package me.redcircle.yahlla.app.event

import com.calverex.common.UserType

/**
 * 刷新房间
 */
class RefreshRoomEvent(
    var type: Int? = 0,
    val roomAvatar: String? = null,
    val roomName: String? = null,
    val roomDesc: String? = null,
    val roomRole: UserType? = null,
    val roomTheme: String? = null,
    val allowMusic: Boolean? = null,
    val touristMsg: Boolean? = null,
    val touristMike: Boolean? = null
) : BaseEvent()
