/*
 * Holds a user's detail data for serialization: a nullable profile, level strings, room-role
 * extras and a list of props items. Getters replace missing values with defaults: a fixed avatar
 * URL and "0" levels. Prop lookups scan the props list for the first item whose resource type
 * matches, and most of them also require the item to be in use.
 */
package me.redcircle.yahlla.mvp.model.entity

import com.calverex.common.UserType
import com.calverex.common.entity.BadgeConfig
import com.calverex.common.entity.PropsItem
import com.calverex.common.entity.PropsResources
import com.calverex.common.entity.UserProfile
import me.redcircle.yahlla.R
import java.io.Serializable

class UserInfoDetail(var follow: Boolean) : Serializable {
    var userProfile: UserProfile? = null
    /**
     * The getter turns a stored null into false, so reads never give null even though the type
     * allows it.
     */
    var prettyAccount: Boolean? = false
        get() = field ?: false

    var wealthLevel: String? = null
    var charmLevel: String? = null
    var autograph: String? = null
    var isFriend = false// 是否是我的好友
    var extValues: ExtValues? = null
    val useProps = ArrayList<PropsItem>()

    /**
     * Returns null when the list is empty or no in-use item has this type; only the first match
     * counts.
     */
    fun getUsedAvatarFrame(): PropsItem? {
        return useProps.firstOrNull { it.useProps && it.propsResources.type == "AVATAR_FRAME" }
    }

    fun getUsedRide(): PropsItem? {
        return useProps.firstOrNull { it.useProps && it.propsResources.type == "RIDE" }
    }

    val avatar: String get() {
        return userProfile?.avatar ?: "http://images.example/default_avatar.webp"
    }

    /**
     * Unlike getUseNoble, this ignores the in-use flag, so it can return a noble item that is held
     * but not worn.
     */
    fun getNoble(): PropsItem? {
        return useProps.firstOrNull { it.propsResources.type == "NOBLE_VIP" }
    }

    fun getUseNoble(): PropsItem? {
        return useProps.firstOrNull { it.useProps && it.propsResources.type == "NOBLE_VIP" }
    }

    val wealthLvl: String get() {
        return wealthLevel ?: "0"
    }

    val charmLvl: String get() {
        return charmLevel ?: "0"
    }

    /**
     * Gives 0 when extValues is null or the role is not one of these three, so callers must check
     * for 0 before using the result as a resource.
     */
    val roleIcon: Int get() {
        return when (extValues?.roomRole) {
            UserType.HOMEOWNER -> R.mipmap.ic_flag_auth_owner
            UserType.ADMIN ->R.mipmap.ic_flag_auth_manager
            UserType.MEMBER ->R.mipmap.ic_flag_auth_member

            else -> 0
        }
    }

    /**
     * Uses the same match as getUseNoble but returns the item's resources instead of the item.
     */
    fun getNobleVIP(): PropsResources? {
        return useProps.firstOrNull { it.useProps && it.propsResources.type == "NOBLE_VIP" }?.propsResources
    }

    val showAccount get() = userProfile?.showAccount ?: "0"

    class ExtValues(var roomRole: UserType, var wearBadge: java.util.ArrayList<BadgeConfig>) :
        Serializable {
        class UseProps(val AVATAR_FRAME: PropsItem?, val RIDE: PropsItem?) : Serializable
    }
}
