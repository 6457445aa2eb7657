package com.calverex.common.enum_

//消息类型
enum class RoomMessageType constructor(type: String) {
    TEXT_MSG("TEXT_MSG"),  // 文本消息
    AT_TEXT_MSG("AT_TEXT_MSG"), // @文本消息
    PHOTO_MSG("PHOTO_MSG"),  // 图片消息
    RED_ENVELOPE_MSG("RED_ENVELOPE_MSG"), // 红包
    DICE_MSG("DICE_MSG"), // 摇骰子
    LUCKNUM_MSG("LUCKNUM_MSG"), // 发送-自定义表情
    GIFT_MSG("GIFT_MSG"), // 礼物消息
    FACE("FACE"), // 普通表情
    SYSTEM("SYSTEM"),  // 通知消息
    WELCOME("WELCOME"),  // 欢迎进入房间
    REMIND("REMIND"),  // 提醒消息
    GIFT_LUCKY_MSG("GIFT_LUCKY_MSG"),  // 幸运礼物中奖通知
    OTHER("OTHER"); // 其他消息
}
