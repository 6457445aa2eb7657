package com.calverex.common.entity

/**
 * Immutable type code and avatar path, both defaulted, so no-argument construction works.
 */
data class PopularMarquee(
    val type: Int = 0,//类型
    val avatarUrl: String = "",//头像路径
)
