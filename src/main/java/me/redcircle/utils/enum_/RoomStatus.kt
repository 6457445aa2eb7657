package me.redcircle.utils.enum_

enum class RoomStatus {

    // 小视图界面
    PREVIEWIMG,

    // 创建
    CREATED,

    // 加入
    JOIN,

    // 直播中
    LIVE,

    // 观看中
    WATCHING,

    // 离开
    LEAVE,

    // 销毁
    DESTROY
}
