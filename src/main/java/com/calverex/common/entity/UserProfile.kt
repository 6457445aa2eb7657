/*
 * Holds one user's profile with defaults for every field, and derives display values from it: the
 * effective id, an avatar with a fallback, the shown account, and a color for a special account
 * number. convertSimple packs the main fields into a smaller profile.
 */
package com.calverex.common.entity

import androidx.annotation.ColorRes
import com.calverex.common.R
import com.calverex.common.instance.MainInstance

/**
 * The charmLevel and wealthLevel defaults call MainInstance.get() each time an instance is built
 * without them.
 */
data class UserProfile(
    //魅力等级
    var charmLevel: Int = MainInstance.get().charmLevel,
    //财富等级
    var wealthLevel: Int = MainInstance.get().wealthLevel,
    //用户账号
    val account: String = "0",
    //账号状态：NORMAL普通。
    val accountStatus: AccountStatus = AccountStatus.NORMAL,
    //年龄
    val age: Int = 0,
    //国家代码
    val countryCode: String = "CN",
    //国家id
    val countryId: Long = 0,
    //国家名称
    val countryName: String = "",
    //是否被删除
    val del: Boolean = false,
    //冻结时间
    val freezingTime: Long = 0,
    //用户ID
    val id: String = "0",
    //头像
    val userAvatar: String = "http://images.example/default_avatar.webp",
    //昵称
    val userNickname: String = "",
    //性别
    val userSex: Int = 0,
    var avatarFrame: String = "",
    var ride: String = "",
    val roomId: String = "",
    //贵族特权，为空表示不是贵族
    val nobilityVip: NobleVipAbility? = null,
    //注册方式类型
    val originSys: String = "",
    val nobleVips: MutableList<NobilityVip> = mutableListOf(),
    val follow: Boolean = false,
    val ownSpecialId: SpecialIdCustomField? = null,
    val createTime: Long = 0
) {


    /**
     * It is declared in the body, so equals, hashCode, copy and toString ignore it.
     */
    val userId: String = "0"

    fun userId(): String {
        // Falls back to userId only when id is exactly "0".
        return if (id == "0") userId else id
    }

    /**
     * An empty or whitespace-only userAvatar also gets the default image.
     */
    val avatar: String
        get() = if (userAvatar.isBlank()) "http://images.example/default_avatar.webp" else userAvatar

    val showAccount: String get() {
        // A non-null special account wins even if it is blank; only a missing one falls back to
        // account.
        return ownSpecialId?.account ?: account
    }

    /**
     * Renames the getter so it does not clash on the JVM with the isHaveSpecialId() function.
     */
    @get:JvmName("haveSpecialIdOf")
    val isHaveSpecialId: Boolean get() = isHaveSpecialId()

    //是否有靓号
    fun isHaveSpecialId(): Boolean {
        return !this.ownSpecialId?.account.isNullOrBlank()
    }

    @ColorRes
    fun getSpecialIdColor(@ColorRes defColor: Int): Int {
        var colorRes = defColor
        if (isHaveSpecialId()) {
            // Picks a color by special account length, e.g. "88888" has length 5 and gets
            // color_account_length5; lengths outside 3 to 7 keep defColor.
            when (this.ownSpecialId?.account.toString().length) {
                6 -> {
                    colorRes = R.color.color_account_length6
                }
                5 -> {
                    colorRes = R.color.color_account_length5
                }
                4 -> {
                    colorRes = R.color.color_account_length4
                }
                3 -> {
                    colorRes = R.color.color_account_length3
                }
                7 -> {
                    colorRes = R.color.color_account_length7
                }
            }
        }
        return colorRes
    }

    fun convertSimple(): SimpleUserProfile {
        // Uses userId() so that an id of "0" falls back to userId.
        return SimpleUserProfile(userAvatar, userId(), userNickname, userSex, account)
    }
}
