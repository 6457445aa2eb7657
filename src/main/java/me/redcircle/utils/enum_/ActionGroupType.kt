package me.redcircle.utils.enum_

enum class ActionGroupType {

    // 加入
    JOIN,

    // 解散
    DISMISS,

    // 创建
    CREATE,

    // 离开
    LEAVE
}
