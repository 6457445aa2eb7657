/*
 * Holds one voice room's profile, settings and the viewer's role, and derives from them the
 * account to show and what that role may do. The permission checks read roles and roomSetting each
 * time they run, so assigning the var roles changes their answers.
 */
package com.calverex.common.entity

import com.calverex.common.UserType

data class VoiceRoomEntity(
    val roomProfile: RoomProfile,
    @Deprecated("字段废弃，使用userLevel")
    val wealthLevel: Int = 0,
    val layoutKey: String? = "",
    val userLevel: UserLevel = UserLevel(),
    var roles: UserType = UserType.TOURIST,
    var roomTheme: RoomTheme? = null,
    val roomSetting: RoomSetting? = null,
    var userProfile: UserProfile? = null,
    var event: String = "",
    var otherSetting: OtherRoomSetting = OtherRoomSetting(false, false),
    val counter: RoomCounter = RoomCounter()
) {

    /**
     * These getters get JVM names so they do not clash with getRoomGroupNumber() and isOwner(),
     * which compile to the same signatures.
     */
    val roomGroupNumber: String @JvmName("roomGroupNumberOf") get() = getRoomGroupNumber()
    val isOwner: Boolean @JvmName("isOwnerOf") get() = isOwner()

    val showAccount: String get() {
        return if (userProfile?.ownSpecialId?.account.isNullOrBlank()) {
            getRoomGroupNumber()
        } else {
            userProfile?.ownSpecialId?.account.toString()
        }
    }

    fun getRoomGroupNumber(): String {
        return if (roomProfile.roomAccount.isBlank()) {
            userProfile?.account.toString()
        } else {
            roomProfile.roomAccount
        }
    }

    fun isOwner() = roles == UserType.HOMEOWNER
    fun isOwnerOrManager() = isOwner() || roles == UserType.ADMIN

    /**
     * With no roomSetting, the room counts as unlocked.
     */
    fun isLocked() = !roomSetting?.password.isNullOrBlank()

    fun showHeartbeat() = roomSetting?.showHeartbeat ?: false

    fun canLockSeat() =
        when (roles) {
            UserType.ADMIN -> roomSetting?.adminLockSeat == true
            UserType.HOMEOWNER -> true
            else -> false
        }

    fun canSendMsg(): Boolean {
        return when(roles) {
            UserType.TOURIST -> (roomSetting?.touristMsg ?: false)
            else -> true
        }
    }

    /**
     * The when has no else branch, so adding a UserType value stops this compiling. A MEMBER may
     * take a seat when roomSetting is null, since null differs from "ADMINS_ONLY".
     */
    fun canUpSeat(): Boolean {
        return when(roles) {
            UserType.ADMIN, UserType.HOMEOWNER -> true
            UserType.TOURIST -> (roomSetting?.takeMicRole == "ALL")
            UserType.MEMBER -> (roomSetting?.takeMicRole != "ADMINS_ONLY")
        }
    }
}
