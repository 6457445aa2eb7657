package com.calverex.common.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Google 支付单数据库
 *
 **/
@Entity(tableName = "google_order")
data class GoogleOrderDB(
        @PrimaryKey(autoGenerate = true) val id: Int = 0,
        val signature: String,
        val purchaseData: String,
        val product: String
)
