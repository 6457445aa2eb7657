package com.calverex.common.entity

import android.graphics.Point

/**
 * 基础动画需要的参数
 *
 * @param imgUrl 管理gif/png动画UI的Url
 * @param entTime 入场时间
 * @param point 入场定点XY
 * @param spareTime 礼物赠送时长
 *
 */
data class GiftAnimPrams(
    val imgUrl: String,
    val entTime: Long,
    val point: Point,
    val spareTime: Long = 0L
)
