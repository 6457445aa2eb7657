/*
 * Carries one room PK message with both sides' covers, scores and IDs, and turns its msgType and
 * pkType strings into flags. Each message flag matches one fixed msgType, and isFinish joins the
 * four end kinds. For ROOM_VS_ROOM the user ID getters return room IDs.
 */
package me.redcircle.aswat.pk

import com.calverex.common.event.BaseEvent

/**
 * Only constructor parameters take part in equals, hashCode and copy, so the user IDs declared in
 * the body are left out; msgType is var, so every flag follows its latest value.
 */
data class RoomPKUserEntity(
    val id: String = "",
    val overTime: Long = 0L,
    val recipientCover: String = "",
    val recipientIntegral: Int = 0,
    val recipientName: String = "",
    val recipientPropsCover: String = "",
    val recipientPropsSourceUrl: String = "",
    val recipientRoomId: String = "0",
    val recipientUserAccount: String = "0",
    val sponsorCover: String = "",
    val sponsorIntegral: Int = 0,
    val sponsorName: String = "",
    val sponsorPropsCover: String = "",
    val sponsorPropsSourceUrl: String = "",
    val sponsorRoomId: String = "0",
    val sponsorUserAccount: String = "0",
    var msgType: String = "",
    val winnerCover: String = "",
    val winnerIntegral: Int = 0,
    var sendGiftValue: PKSendGiftMsg? = null,
    var luckypanRoomId: String = "",
    /** PK的类型，ONE_VS_ONE一对一，ROOM_ONE_VS_ONE房主一对一，ROOM_VS_ROOM房间对房间 */
    val pkType: String = ""
) : BaseEvent() {

    /** 接受方用户ID */
    var recipientUserId: String = "0"
        get() = if (pkType == "ROOM_VS_ROOM") recipientRoomId else field

    /** 发起方用户ID */
    var sponsorUserId = "0"
        get() = if (pkType == "ROOM_VS_ROOM") sponsorRoomId else field

    /** 获取接受方用户/房间ID，默认返回用户ID，如果是房间的PK则返回房间ID */
    @JvmName("recipientUserIdOf") fun getRecipientUserId(): String =
        if (pkType == "ROOM_VS_ROOM") recipientRoomId else recipientUserId

    /** 获取发起方用户/房间ID，默认返回用户ID，如果是房间的PK则返回房间ID */
    @JvmName("sponsorUserIdOf") fun getSponsorUserId(): String =
        if (pkType == "ROOM_VS_ROOM") sponsorRoomId else sponsorUserId

    /**
     * Only the sponsor message counts, so a created PK is not started; isStart needs the accept
     * message.
     */
    val isCreate: Boolean
        get() = msgType == "GAME_ROOM_PK_SPONSOR"
    /**
     * The property's JVM getter is already named isCreate, so this function needs another JVM
     * name.
     */
    @JvmName("isCreateOf") fun isCreate() = isCreate

    val isStart: Boolean
        get() = msgType == "GAME_ROOM_PK_ACCEPT"

    /**
     * The plain over message counts as a cancel and makes isFinish true.
     */
    val isCancel: Boolean
        get() = msgType == "GAME_ROOM_PK_OVER"

    val isTimeout: Boolean
        get() = msgType == "GAME_ROOM_PK_EXPIRED_OVER"

    val isWin: Boolean
        get() = msgType == "GAME_ROOM_PK_RESULT"

    /**
     * Any other msgType, such as the gift message, leaves isFinish false.
     */
    val isNoWinner: Boolean
        get() = msgType == "GAME_ROOM_PK_NO_WINNER_OVER"

    /** 是否在同一房间 */
    val isAllInRoom: Boolean
        get() = sponsorRoomId == recipientRoomId

    /** 是否有礼物消息来临 */
    val isGiftMsg: Boolean
        get() = msgType == "GAME_ROOM_PK_GIFT"

    /** 是否PK结束 */
    val isFinish: Boolean
        get() = isCancel || isTimeout || isWin || isNoWinner

    /** 是否房主一对一 */
    val isOnlyRoom: Boolean
        get() = pkType == "ROOM_ONE_VS_ONE"
    @JvmName("isOnlyRoomOf") fun isOnlyRoom() = isOnlyRoom

    /**  是否房间对房间 */
    val isRoomToRoom: Boolean
        get() = pkType == "ROOM_VS_ROOM"
    /**
     * An empty or unknown pkType makes all three type flags false.
     */
    @JvmName("isRoomToRoomOf") fun isRoomToRoom() = isRoomToRoom

    /**  是否普通个人PK 一对一 */
    val isNormalType: Boolean
        get() = pkType == "ONE_VS_ONE"

}
