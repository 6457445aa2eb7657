package com.pellezo.luckybox

/**
 * 转盘规则
 */
data class PanDataRule(
    val id: Long = 0,
    val quantity: Int = 0,
    val opportunityNumber: Int = 0
)
