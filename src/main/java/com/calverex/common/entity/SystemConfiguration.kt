/*
 * Holds system settings and feature switches parsed from JSON by Gson. Property names are the JSON
 * keys unless @SerializedName gives another key. The no-argument constructor sets each
 * initializer, so these defaults stay in place when a key is missing from the response.
 */
package com.calverex.common.entity

import com.google.gson.annotations.SerializedName

class SystemConfiguration {

    /**
     * Properties with private set can be changed only inside the class or by Gson's reflection, so
     * callers can read them but not write them.
     */
    var FRUIT_GAME_SWITCH: Boolean = false
        private set

    var LUCKY_BOX_SWITCH: Boolean = false
        private set

    var USER_FIRST_CHARGE = 0
        private set

    var CP_PRICE = 0
        private set


    var DAILY_SEND_FIVE_GIFT = 0
        private set
    var DAILY_SEND_THREE_GIFT = 0
        private set
    var DAILY_SEND_GIFT = 0
        private set
    var DAILY_ONLINE_TEN_MINUTES = 0
        private set


    /**
     * Nullable, so a JSON null is kept as null rather than the default 0.
     */
    var UNBLOCK_FREEZE: Int? = 0

    var UNBLOCK_ARCHIVE: Int? = 0

    /**
     * These aliases give Java callers getters named uNBLOCK_FREEZE() and uNBLOCK_ARCHIVE() that
     * return the same values. They have no backing field, so Gson does not read or write them.
     */
    @get:JvmName("uNBLOCK_FREEZE") val uNBLOCK_FREEZE get() = UNBLOCK_FREEZE
    @get:JvmName("uNBLOCK_ARCHIVE") val uNBLOCK_ARCHIVE get() = UNBLOCK_ARCHIVE

    var CUSTOM_ROOM_THEME: Int? = 0

    var SLOTGAME_GLOBAL_SWITCH = 0
        private set


    val GIFT_NOTICE_SVGA: String = ""


    val isBroadCaseGiftByMoney: Int = 3000
    val isShowCharmLevelInSeat: Int = 5


    val treasureChestSkipCheckLimit: Int = 1000

    val LUDO_SWITCH: Boolean = true
    var YAFLLA_CUSTOMER_ACCOUNT: String = ""

    val ASWAT_WHITE_LIST: String = ""
    val YAFLLA_NEWUSER_ROOM: String = ""
    /**
     * These are more lower-case aliases of the upper-case values declared further down.
     */
    @get:JvmName("yAFLLA_NEWUSER_ROOM") val yAFLLA_NEWUSER_ROOM get() = YAFLLA_NEWUSER_ROOM
    @get:JvmName("aSWAT_WHITE_LIST") val aSWAT_WHITE_LIST get() = ASWAT_WHITE_LIST
    @get:JvmName("aSWAT_PK_BROAD_CAST_START_VALUE") val aSWAT_PK_BROAD_CAST_START_VALUE get() = ASWAT_PK_BROAD_CAST_START_VALUE
    val ASWAT_ADMOB_SWITCH: Boolean = true
    val ASWAT_ADMOB_COUNT: Int = 3

    val ASWAT_FRUIT_GAME_SWITCH: Int = 1000
    val YAHLLA_REDPACK_BROADCAST_AMOUNT: Int = 290
    val ASWAT_PK_BROAD_CAST_START_VALUE: Int = 500
    val LUDO_URL_KEY: String = ""

    val INVITATION_LINK: String = ""


    /**
     * The price is a Float read from a key that differs from the property name, and it defaults to
     * 1000 when the key is missing.
     */
    @SerializedName("YAHLLA_ROOM_SEND_TRUMPET")
    val trumpetPrice: Float = 1000f


    @SerializedName("YAHLLA_ROOM_LOCK_AMOUNT")
    val roomLockAmount: Float = 1000f


    @SerializedName("YAHLLA_STEALTH_BROWSE_AMOUNT")
    val stealthBrowseAmount: Float = 1000f


    /**
     * Holds a single string, not a parsed list; callers split or match it themselves.
     */
    @SerializedName("YAHLLA_ENTER_ROOM_INVISIBLE_USER")
    val stealthBrowseUserList: String = ""

    @SerializedName("YAHLLA_ROOM_REWARD_URL")
    val roomRewardUrl: String = ""


}
