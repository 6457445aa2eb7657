package com.calverex.common.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 展示记录数据库
 *
 **/
@Entity(tableName = "show_record")
data class ShowRecordDB(
        @PrimaryKey(autoGenerate = true) val _id: Int = 0,
        var recordName: String = "",//记录名：操作不同，名字不同
        var time: Int = 0
)
