package me.redcircle.utils.enum_

enum class UploadDirectory(val path:String) {

    // 头像
    AVATAR("avatar"),

    // 直播视频
    LIVE_VIDEO("live_video"),

    // 相册
    PHOTO_WALL("photo_wall"),

    // 截屏
    SCREENSHOT("screenshot"),

    // 反馈
    FEEDBACK("feedback")
}
