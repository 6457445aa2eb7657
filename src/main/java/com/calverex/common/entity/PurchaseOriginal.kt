package com.calverex.common.entity

/**
 * 原始字段
 */
data class PurchaseOriginal(
    val acknowledged: Boolean,
    val orderId: String,
    val packageName: String,
    val productId: String= "",
    val purchaseState: Int,
    val purchaseTime: Long,
    val purchaseToken: String
)
