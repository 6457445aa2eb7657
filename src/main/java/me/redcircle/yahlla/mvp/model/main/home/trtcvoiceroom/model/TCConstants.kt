/*
 * Holds the room type name and the string command codes for room signalling, grouped under the
 * block comments. Every code is a distinct string, so a receiver can tell commands apart by value
 * alone. Comparisons must use the string form, such as "2", not the number 2.
 */
package me.redcircle.yahlla.mvp.model.main.home.trtcvoiceroom.model

/**
 * 通话间常量
 */
object TCConstants {
    /**
     * 房间类型
     */
    const val TYPE_VOICE_ROOM = "voiceRoom"

    /**
     * 进出房间通知
     */
    const val CMD_PICK_UP_SEAT = "2"
    const val CMD_KICK_OUT_ROOM = "3"
    const val CMD_LEAVE_OUT_ROOM = "4"

    /**
     * 切换管理员
     */
    const val CMD_ID_CHANGE_ADMIN = "5"
    const val CMD_ID_CHANGE_TOURISTS = "6"
    const val CMD_ID_CHANGE_MEMBERS = "7"

    /**
     * 切换麦位互动
     */
    const val CMD_SWITCH_MIC = "8"
    const val CMD_SWITCH_TEXT = "9"
    /**
     * "23" sits in the switch group rather than in numeric order; codes are matched by value, so
     * their placement in the file carries no meaning.
     */
    const val CMD_SWITCH_MUSICE = "23"
    const val CMD_CHANGE_REMARK = "10"

    /**
     * 请求上麦
     */
    const val CMD_REQUEST_TAKE_SEAT = "1"

    /**
     * 同意上麦
     */
    const val CMD_SEND_HANDS = "11"
    const val CMD_RECEIVE_HANDS = "12"
    const val CMD_GIFT = "13"
    const val CMD_MICSWITCH = "14"
    const val CMD_MIC = "15"
    const val CMD_CHANGE_PRIC = "16"
    const val CMD_GAME_DICE = "17" //摇骰子
    const val CMD_GAME_PAN = "18" //转盘
    const val CMD_GAME_FACE = "19" //表情动画
    const val CMD_GAME_LUCKY_NUM = "20" //宝箱游戏
    const val CMD_CHANGE_AUTHORITY = "21" //修改权限
    const val CMD_AT_MESSAGE = "22" //@某人
    /**
     * 入台短信通知
     */
    const val CMD_JOIN_TEXT = "24"
    const val CMD_CHANGE_ROLE = "25" //修改角色
    const val CMD_INVITE_JOIN_ROOM = "26" //邀请主播
    const val CMD_CHANGE_ROOMREDPACK = "28" //房间红包设置
    const val CMD_NEW_MESSAGE = "30" //新消息
    const val CMD_CREATE_LUDO_SUCCESS = "31" //创建派对游戏成功
    const val CMD_INVITE_TO_MIC = "32" //台下用户邀请上台
    const val CMD_CLEAR_MESSAGE = "33" //清消息
    @Deprecated("\u6e38\u620f\u5df2\u79fb\u9664")
    const val CMD_LAUNCHING_SUD_GAME = "102" //开始SUD游戏
    @Deprecated("\u6e38\u620f\u5df2\u79fb\u9664")
    const val CMD_DESTROY_SUD_GAME = "103" //销毁SUD游戏
    /**
     * A separate code from CMD_KICK_OUT_ROOM ("3"), so the two never match each other by value.
     */
    const val CMD_KICK_OUT_ROOM2 = "104"
    const val CMD_OPEN_FIREWALL = "105"


}
