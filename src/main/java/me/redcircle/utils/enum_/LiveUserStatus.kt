package me.redcircle.utils.enum_

enum class LiveUserStatus {

    // 在语言大厅
    LANGUAGE_HALL,

    // 直播家园
    LIVE_BROADCAST,

    // 看直播
    WATCH_LIVE_BROADCAST,

    // 拨打电话中
    CALLING,

    // 空闲
    IDLE
}
