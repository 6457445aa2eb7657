/*
 * Holds extra room detail values: a room setting and theme that may be null, and a UserType roles
 * value.
 */
package me.redcircle.yahlla.mvp.model.entity

import com.calverex.common.UserType

import java.io.Serializable

class RoomDetailExtValuesResponse(
        val roomSetting: RoomDetailResponse.RoomSetting?,
        var roles: UserType,
        val roomTheme: RoomDetailResponse.RoomTheme?
): Serializable {
    /**
     * A null stored value reads as 0.
     */
    var wealthLevel:Int?=0
        get() = field?:0
}
