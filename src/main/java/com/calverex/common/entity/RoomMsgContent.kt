/*
 * Carries the type-specific payload of one room message. Each message type reads its own fields,
 * and the unused fields keep their defaults.
 */
package com.calverex.common.entity

import com.google.gson.annotations.Expose

class RoomMsgContent {

    var text: String = ""//文本消息
    var atUserName: String = ""//@的用戶名

    var photoUrl: String = ""//圖片
    var photoW: Float? = 0f
    var photoH: Float? = 0f

    var redEnvelopeId: String = ""//紅包參數ID

    var giftInfo: String? = null//礼物信息

    var giftPhoto: String? = ""

    var giftLuckyMultiple: Int = 0//幸运礼物倍率

    var diceResult = 0 //骰子

    /**
     * RoomMessage.luckyNumber splits this value into three decimal digits.
     */
    var luckNumResult = 0

    var receiveUserName: String = ""

    @Expose(serialize = false, deserialize = false)
    var invitedId: String = ""
    // 0:不展示，1:展示
    @Expose(serialize = false, deserialize = false)
    var remindType = 0
}
