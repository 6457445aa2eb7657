package me.redcircle.utils.enum_

enum class EventType {

    // 显示群邀请
    INVITE_DRAWER_SHOW,

    // 关闭群邀请
    INVITE_DRAWER_HIDE,

    // 当前房间的状态
    ROOM_CURRENT_FRAGMENT,

    // 房间关闭
    ROOM_CLOSE,

    // 离开房间
    ROOM_LEAVE,

    // 创建房间
    ROOM_CREATED,

    // 房间人数
    USER_NUMBER,

    // 同意隐身申请
    VISIBILITY_APPLY,

    // 同意隐身聊天
    VISIBILITY_SINGLE_CHAT,

    // 显示礼物dialog
    SHOW_DIALOG_GIFT,

    // 显示聊天dialog
    SHOW_DIALOG_SINGLE_CHAT

}
