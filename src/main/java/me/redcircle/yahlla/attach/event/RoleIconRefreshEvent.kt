/*
 * Event pairing a required user ID with a UserType.
 */
package me.redcircle.yahlla.attach.event

import com.calverex.common.UserType
import com.calverex.common.event.BaseEvent

class RoleIconRefreshEvent(
        val userId: String,
        val type: UserType
) : BaseEvent()
