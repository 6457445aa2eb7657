/*
 * Event carrying a user's id and name, plus a mutable UserType role.
 */
package me.redcircle.yahlla.app.event

import com.calverex.common.UserType

class ChangeRoleEvent(
    val userId: String,
    val userName: String,
    var role: UserType
) : BaseEvent()
