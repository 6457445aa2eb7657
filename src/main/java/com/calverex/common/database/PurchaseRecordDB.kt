package com.calverex.common.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * google 支付订单数据库
 *
 **/

@Entity(tableName = "purchase_record")
data class PurchaseRecordDB(
        @PrimaryKey(autoGenerate = true) val _id: Int = 0,
        var orderId: String = "",//订单id
        var signature: String = "",//签名
        var purchaseData: String = "",//支付数据
        var product: String = "",//商品id
        var statusCode: Int = 0,
        var createTime: Long = 0L//订单创建时间
)
