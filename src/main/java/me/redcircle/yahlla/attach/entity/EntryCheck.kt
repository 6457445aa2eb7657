package me.redcircle.yahlla.attach.entity

import com.calverex.common.UserType
import com.calverex.common.entity.UserLevel

import me.redcircle.yahlla.mvp.model.entity.RoomDetailResponse

/**
 * 获取进入房间需要的信息
 *
 * @property roles UserType
 * @property roomSetting RoomSetting
 * @property wealthLevel Int
 * @property userLevel UserLevel
 * @property roomTheme RoomTheme?
 * @constructor
 */
data class EntryCheck(
    val roles: UserType, //角色
    val roomSetting: RoomDetailResponse.RoomSetting,
    val wealthLevel: Int = 0,
    val userLevel: UserLevel, //会员等级
    var roomTheme: RoomDetailResponse.RoomTheme?
)
