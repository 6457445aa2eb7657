package com.calverex.common.entity

/**
 * im 下发的全局消息通知
 * @param type String
 * @param data T
 */
data class IMNoticeMsg<T>(
    val type: String,
    val data: T,
)
