/*
 * Models one chat message in a room list and maps its RoomMessageType to an item type for a
 * multi-type list adapter. Sender details (profile, noble info, badges, bubble and family) sit in
 * mutable fields, and the type-specific payload lives in data. Getters derive display values from
 * these fields: frame and text colour by noble type, badges, lucky-number digits, dice image, and
 * fallback name, avatar or id. buildMine fills the sender fields from the current user's cached
 * state.
 */
package com.calverex.common.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calverex.common.R
import com.calverex.common.VipType
import com.calverex.common.enum_.RoomMessageType
import com.calverex.common.instance.MainConst
import com.calverex.common.instance.MainInstance
import com.calverex.common.utils.InfoUtils

data class RoomMessage(val type: RoomMessageType) : MultiItemEntity {
    var badgeUrls: List<String>? = null //多徽章槽位List
    var userProfile: UserProfile? = null//用户相关信息
    var familyInfo: FamilyInfo? = null //家族信息
    var vipInfo: RoomMsgNoble? = null        //贵族信息
    var chatBubble: String? = ""     //聊天气泡
    val data: RoomMsgContent = RoomMsgContent()

    //消息类型
    companion object {
        const val TYPE_NORMAL = 0 //普通消息
        const val TYPE_SYSTEM = 1 //系统消息
        const val TYPE_GIFT = 2 //礼物消息
        const val TYPE_IMAGE = 3 //图片消息
        const val TYPE_DICE = 4 //掷骰消息
        const val TYPE_LUCKY = 5 //幸运号码消息
        const val TYPE_AT = 6 //@消息
        const val TYPE_REMIND = 7 //提醒消息
        const val TYPE_RED_WALLET = 8 //红包
        const val TYPE_FACE = 9 //表情
        const val TYPE_LUCKY_GIFT = 10 //幸运礼物中奖消息
        const val TYPE_WELCOME = 11 //欢迎消息
    }

    /**
     * Any RoomMessageType not listed here yields -1, which matches none of the TYPE_ constants.
     */
    override fun getItemType(): Int {
        return when (type) {
            RoomMessageType.TEXT_MSG -> TYPE_NORMAL
            RoomMessageType.AT_TEXT_MSG -> TYPE_AT
            RoomMessageType.PHOTO_MSG -> TYPE_IMAGE
            RoomMessageType.RED_ENVELOPE_MSG -> TYPE_RED_WALLET
            RoomMessageType.DICE_MSG -> TYPE_DICE
            RoomMessageType.LUCKNUM_MSG -> TYPE_LUCKY
            RoomMessageType.GIFT_MSG -> TYPE_GIFT
            RoomMessageType.REMIND -> TYPE_REMIND
            RoomMessageType.FACE -> TYPE_FACE
            RoomMessageType.SYSTEM -> TYPE_SYSTEM
            RoomMessageType.WELCOME -> TYPE_WELCOME
            RoomMessageType.GIFT_LUCKY_MSG -> TYPE_LUCKY_GIFT
            else -> -1
        }
    }

    /**
     * Compares the noble type string with each VipType's type. A null vipInfo, a null type or an
     * unmatched value all give the normal frame.
     */
    val msgFrame: Int get() {
        return vipInfo?.type?.let {
            when (it) {
                VipType.VISCOUNT.type -> R.drawable.ic_aristocracy_msg_frame_1
                VipType.EARL.type -> R.drawable.ic_aristocracy_msg_frame_2
                VipType.MARQUIS.type -> R.drawable.ic_aristocracy_msg_frame_3
                VipType.DUKE.type -> R.drawable.ic_aristocracy_msg_frame_4
                VipType.KING.type -> R.drawable.ic_aristocracy_msg_frame_5
                else -> R.drawable.ic_msg_frame_normal
            }
        } ?: R.drawable.ic_msg_frame_normal
    }

    /**
     * Uses the same noble-type match as msgFrame, so a message drawn with a noble frame also gets
     * that tier's text colour; every other case falls back to white.
     */
    val textColorRes: Int get() {
        return vipInfo?.let {
            when (it.type) {
                VipType.VISCOUNT.type -> R.color.aristocracy_text_color_1
                VipType.EARL.type -> R.color.aristocracy_text_color_2
                VipType.MARQUIS.type -> R.color.aristocracy_text_color_3
                VipType.DUKE.type -> R.color.aristocracy_text_color_4
                VipType.KING.type -> R.color.aristocracy_text_color_5
                else -> android.R.color.white
            }
        } ?: android.R.color.white
    }

    /**
     * Builds a new list on each access: the noble badge comes first if present, then each entry of
     * badgeUrls in order. Each URL is passed twice, with an empty first argument.
     */
    val badgeConfigList: ArrayList<BadgeConfig> get() {
        val badgeConfigList: ArrayList<BadgeConfig> = arrayListOf()//显示的小标签

        vipInfo?.badgeUrl?.let {
            badgeConfigList.add(BadgeConfig("", it, it))
        }

        badgeUrls?.let {
            if (it.isNotEmpty()) {
                badgeUrls?.forEach { badgeItem ->
                    badgeConfigList.add(BadgeConfig("", badgeItem, badgeItem))
                }
            }
        }

        return badgeConfigList
    }

    /**
     * Lists the same URLs in the same order as badgeConfigList, but as plain strings.
     */
    fun getMadelList(): ArrayList<String>{
        var list = ArrayList<String>()
        vipInfo?.badgeUrl?.let {
            list.add(it)
        }
        badgeUrls?.let {
            it.forEach {
                list.add(it ?: "")
            }
        }
        return list
    }


    /**
     * Splits luckNumResult into hundreds, tens and units. For example, 472 gives [4, 7, 2] and 5
     * gives [0, 0, 5]. Digits above the hundreds are dropped, so 1234 gives [2, 3, 4].
     */
    val luckyNumber: ArrayList<Int> get() {
        val numList: ArrayList<Int> = arrayListOf()
        numList.add(data.luckNumResult / 10 / 10 % 10)
        numList.add(data.luckNumResult / 10 % 10)
        numList.add(data.luckNumResult % 10)
        return numList
    }

    val userAvatar: String get() {
        return userProfile?.avatar ?: "http://images.prod.example/app_default_avatar.webp"
    }

    val userName: String get() {
        return userProfile?.userNickname ?: "unknown"
    }


    /**
     * Results 1 to 6 pick a die face. Any other value, including the default 0, returns 0.
     */
    val diceImgRes: Int get() {
        return when (data.diceResult) {
            1 -> R.mipmap.dice_f1
            2 -> R.mipmap.dice_f2
            3 -> R.mipmap.dice_f3
            4 -> R.mipmap.dice_f4
            5 -> R.mipmap.dice_f5
            6 -> R.mipmap.dice_f6
            else -> 0
        }
    }


    /**
     * Returns "0" when there is no profile.
     */
    fun userId(): String {
        return userProfile?.userId() ?: "0"
    }


    /**
     * The noble is built from the cached name and cover, so msgFrame and textColorRes match that
     * name against VipType types. The cover becomes the first badge.
     */
    fun buildMine() {
        chatBubble = MainConst.Props.Cache.getBubbleProps()?.sourceUrl
        userProfile = InfoUtils.getUser()
        //配置聊天气泡
        chatBubble = MainConst.Props.Cache.getBubbleProps()?.sourceUrl

        //配置贵族信息
        MainConst.Props.Cache.getNobleVIP()?.run {
            vipInfo = RoomMsgNoble(
                this.name,
                this.cover
            )
        }

        badgeUrls = MainInstance.get().mBadgeUrlList

        // 家族信息
        MainInstance.get().familyInfo?.let {
            familyInfo = it
        }
    }

}
