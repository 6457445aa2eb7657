/*
 * Holds app-wide string constants and process-wide mutable caches, grouped as nested objects
 * inside a sealed class that holds nothing itself. The constant groups give keys for links, SVGA
 * animation names, daily tasks, live events, mic modes, props and broadcast message types. Common,
 * Props, ListCache and GIFT also keep shared state that any caller can read or change. Their
 * ArrayMap and ArrayList holders are not synchronized.
 */
package com.calverex.common.instance

import android.content.res.Resources
import android.util.ArrayMap
import com.calverex.common.entity.EmoticonEntity
import com.calverex.common.entity.GiftConfig
import com.calverex.common.entity.LuckyGiftRule
import com.calverex.common.entity.PropsResources

sealed class MainConst {

    object Common {
        /**
         * Starts at 0 and stays 0 until a caller assigns a measured height.
         */
        var navigationBarHeight = 0
        /**
         * Lazy values are read once from the system display metrics and then kept, so a later
         * rotation or resize does not change them.
         */
        val screenHeight by lazy { Resources.getSystem().displayMetrics.heightPixels }
        val screenWidth by lazy { Resources.getSystem().displayMetrics.widthPixels }
        val statusBarHeight by lazy {
            // Looks up the framework dimen by name at runtime; an id of 0 means not found, so the
            // height falls back to 0.
            val statusBarId =
                Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android")
            if (statusBarId > 0) Resources.getSystem().getDimensionPixelSize(statusBarId) else 0
        }
        /**
         * Starts empty and is filled and read by callers.
         */
        val mProductInfoList = ArrayMap<String, Long>()
        const val DEFAULT_AVATAR = "http://images.prod.sample.example/defalut_avatar.webp"
    }

    /**
     * link
     */
    object LINK {
        /**
         * The first three are plain keys, while the two game entries are relative page paths.
         */
        const val PK_RANK = "room_pk"
        const val ANCHOR_CENTER = "anchor_agent"
        const val CP = "cp_space"
        const val GAME_FIGHTER = "fighter/index.html"
        const val GAME_BUILD_HOUSE = "build_house/index.html"
    }

    /**
     * SVGA
     */
    object SVGA {
        const val ICON_LUCKY_BOX = "luckybox_open"
        const val PK_WINNER = "svga_pk_winner"
        const val LOADING = "svga_loading"
        const val DAILY_CHECK_IN = "daily_check_in"
        const val MEMBER_ICON = "ic_member_number"

        /**
         * The numbered frame and mini-card names run from 1 to 5.
         */
        const val CARD_VIP_FRAME_1 = "vip_micframe_1"
        const val CARD_VIP_FRAME_2 = "vip_micframe_2"
        const val CARD_VIP_FRAME_3 = "vip_micframe_3"
        const val CARD_VIP_FRAME_4 = "vip_micframe_4"
        const val CARD_VIP_FRAME_5 = "vip_micframe_5"

        const val CARD_VIP_1 = "vip_minicard_1"
        const val CARD_VIP_2 = "vip_minicard_2"
        const val CARD_VIP_3 = "vip_minicard_3"
        const val CARD_VIP_4 = "vip_minicard_4"
        const val CARD_VIP_5 = "vip_minicard_5"
    }

    /**
     * daily event constant
     */
    object DailyEvent {
        const val TASK_FIRST_RECHARGE = "FIRST_RECHARGE"
        const val DAILY_SEND_GIFT = "DAILY_SEND_GIFT"
        const val ROOM_SEND_GIFTS = "ROOM_SEND_GIFTS"
        const val ROOM_SEND_BROADCAST_GIFTS = "ROOM_SEND_BROADCAST_GIFTS"
        const val DAILY_SEND_THREE_GIFT = "DAILY_SEND_THREE_GIFT"
        const val DAILY_SEND_FIVE_GIFT = "DAILY_SEND_FIVE_GIFT"
        const val DAILY_ONLINE_TEN_MINUTES = "DAILY_ONLINE_TEN_MINUTES"
        const val ON_THE_MICROPHONE = "ON_THE_MICROPHONE"
        const val GET_NEW_ROOM_MEMBER = "GET_NEW_ROOM_MEMBER"
        /**
         * These two are task states, not task keys.
         */
        const val STATE_RECEIVED = "RECEIVED"
        const val STATE_COMPLETED = "COMPLETED"
    }

    /**
     * LIVE event key
     */
    object LiveEventKey {
        const val EVENT_ROOM_REFRESH_SET_ALL = "event_room_refresh_seat_all"
        const val EVENT_UPLOAD_HEART_BEST = "event_heart_best"
        const val ROOM_IMAGE_MESSAGE = "receive_room_image_message"
        const val UPLOAD_LOG = "event_upload_log"
        const val UPDATE_BALANCE = "update_balance"
        const val IM_UNREAD_COUNT = "im_unread_count"
        const val EXIT_ROOM = "exit_room"
        const val EXIT_APP = "exit_app"
        const val ROOM_MINI = "mini_room"
    }

    /**
     * take mic mode
     */
    object TakeMicMode {
        const val TAKE_MIC_MODE_ADMINS_ONLY = "ADMINS_ONLY"
        const val TAKE_MIC_MODE_ALL = "ALL"
        const val TAKE_MIC_MODE_MEMBER_ONLY = "MEMBER_ONLY"
    }

    /**
     * props constant
     */
    object Props {
        const val RIDE = "RIDE"
        const val CHAT_BUBBLE = "CHAT_BUBBLE"
        const val THEME = "THEME"
        /**
         * The constant name STYLE differs from its string value LAYOUT.
         */
        const val STYLE = "LAYOUT"
        const val ARISTOCRACY = "NOBLE_VIP"
        const val SVIP = "SVIP"
        const val SVIP_NONE = "NONE"
        const val SVIP_1 = "SVIP_1"
        const val SVIP_2 = "SVIP_2"
        const val SVIP_3 = "SVIP_3"
        const val SVIP_4 = "SVIP_4"
        const val SVIP_5 = "SVIP_5"
        const val AVATAR_FRAME = "AVATAR_FRAME"
        const val UNIQUE_ID = "SPECIAL_ID"

        const val CURRENCY_DIAMOND = "DIAMOND"
        const val CURRENCY_GOLD = "GOLD"

        /**
         * Mutable process-wide level that starts at SVIP_NONE until a caller assigns another.
         */
        var mySVIP = SVIP_NONE

        internal object Cache {
            var bubbleProps: PropsResources? = null
            var nobleVIP: PropsResources? = null
            /**
             * The properties already generate JVM getters and setters with these names, so each
             * explicit function is renamed with JvmName to avoid a signature clash. Both paths
             * read and write the same backing field.
             */
            @JvmName("bubblePropsOf") fun getBubbleProps() = bubbleProps
            @JvmName("nobleVIPOf") fun getNobleVIP() = nobleVIP
            @JvmName("setBubblePropsOf") fun setBubbleProps(value: PropsResources?) { bubbleProps = value }
            @JvmName("setNobleVIPOf") fun setNobleVIP(value: PropsResources?) { nobleVIP = value }
        }
    }

    /**
     * broadcast message event type
     */
    object BroadCaseMsgEvent {
        const val PK = "GAME_ROOM_PK"
        const val LUCKY_PAN = "GAME_LUCKY_PAN"
        const val GAME_MESSAGE_FRUIT = "GAME_FRUIT_V3"
        const val TREASURE_CHEST_WARM_UP = "GAME_BURST_CRYSTAL_WARM_UP"
        const val TREASURE_CHEST_CLOSE = "GAME_BURST_CRYSTAL_CLOSE"
    }

    internal object ListCache {
        /**
         * Starts true; nothing in this object changes it, so callers both read and reset it.
         */
        var emoticonListRefresh: Boolean = true
        /**
         * The list instance is fixed and its content changes in place, so references held
         * elsewhere stay current.
         */
        val mEmoticonList = arrayListOf<EmoticonEntity>()
    }

    object GIFT {
        val mLuckyRewardRule: MutableList<LuckyGiftRule> = mutableListOf()
        val mNormalGift = arrayListOf<GiftConfig>()
        val mLuckyGift = arrayListOf<GiftConfig>()
        val mFlagGift = arrayListOf<GiftConfig>()
        val mCPGift = arrayListOf<GiftConfig>()
        val mExclusiveGift = arrayListOf<GiftConfig>()
        val mBagGiftList = arrayListOf<GiftConfig>()

        /**
         * Empties all seven lists in place instead of replacing them, so references that other
         * code holds stay valid and see the empty state.
         */
        fun clear() {
            mLuckyRewardRule.clear()
            mNormalGift.clear()
            mLuckyGift.clear()
            mFlagGift.clear()
            mCPGift.clear()
            mExclusiveGift.clear()
            mBagGiftList.clear()
        }
    }
}
