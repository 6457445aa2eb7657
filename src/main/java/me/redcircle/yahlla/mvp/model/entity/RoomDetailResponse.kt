/*
 * Holds one room's details as a serializable record and works out the current user's rights in
 * that room. The ownership flags compare the room's fields with the current user and room ids held
 * in InfoUtils, so those ids must already be set when the flags are read. The nested types carry
 * the room's settings, extra values and theme.
 */
package me.redcircle.yahlla.mvp.model.entity

import com.calverex.common.UserType
import com.calverex.common.entity.UserLevel
import com.calverex.common.entity.UserProfile
import com.calverex.common.utils.InfoUtils
import java.io.Serializable

data class RoomDetailResponse(
    val id: String,
    var roomCover: String,
    private val roomAccount: String,
    var roomName: String,
    var roomDesc: String,
    var roomTag: String,
    var roomTagName: String,
    var role: UserType = UserType.TOURIST,
    var wealthLevel: Int,
    var userLevel: UserLevel = UserLevel(0, 0),
    var event: String,
    var isFollow: Boolean = false,
    var isJoin: Boolean = false,
    var roomTheme : RoomTheme?,
    var roomSetting: RoomSetting?,
    var userProfile: UserProfile?,
    val extValues : ExtValues?,
    val sysOrigin: String = "",
) : Serializable {

    val isOwner: Boolean
        get(){
            // This is false unless the role is HOMEOWNER and both the profile id and the room id
            // match the current ones in InfoUtils.
            return userProfile?.id == InfoUtils.userId && role == UserType.HOMEOWNER && id == InfoUtils.mRoomId
        }
    val isOwnerOrManager: Boolean
        get() {
            // The ADMIN role is enough on its own here, with none of the id checks that isOwner
            // applies.
            return isOwner || role == UserType.ADMIN
        }
    val showAccount : String
        get(){
            // Falls back to roomAccount when userProfile is null or gives a null showAccount.
            return userProfile?.showAccount ?: roomAccount
        }

    data class RoomSetting(
        val roomId: String,
        var password :String? = "",
        var touristMike: Boolean?,
        var touristMsg: Boolean?,
        var maxMember: Int,
        var allowMusic: Boolean,
        var joinGolds: Int,
    ) : Serializable


    data class ExtValues(
        var existsPassword: Boolean,
        var password: String? = "",
        var roomSetting: RoomSetting?,
    ) : Serializable {
        var memberQuantity: Int? = 0
            get() = field ?: 0
    }


    data class RoomTheme(
        val id: String,
        var themeBack: String? = "",
    ) : Serializable


}
