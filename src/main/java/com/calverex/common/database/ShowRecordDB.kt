package com.calverex.common.database

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 展示记录数据库
 *
 **/
@Entity
data class ShowRecordDB @JvmOverloads constructor(
        @PrimaryKey(autoGenerate = true) val _id: Int = 0,
        var recordName: String = "",//记录名：操作不同，名字不同
        var time: Int = 0,
        @Ignore var version: Int = 0
) {
    // 今天（yyyyMMdd）的一条记录
    constructor(type: String, version: Int) : this(0, type, SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date()).toInt(), version)
}
