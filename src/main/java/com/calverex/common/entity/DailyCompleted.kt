package com.calverex.common.entity

/**
 * 每日任务完成状态
 */
data class DailyCompleted(
    val userId: String,
    val taskType: String,
    val status: String,
)
