/*
 * Room entity for one daily_task row: generated id, task name, completion count and a status that
 * defaults to 1.
 */
package com.calverex.common.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 任务完成情况数据库
 *
 **/
@Entity(tableName = "daily_task")
data class DailyTaskDB(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val taskName: String,
    val taskCompletion: Int,
    val taskStatus: Int = 1
) {
    /**
     * Leaves id at 0 so Room generates it on insert.
     */
    constructor(type: String, maxTimes: Int) : this(taskName = type, taskCompletion = maxTimes)
}
