/*
 * Immutable value holding one product's price, discount, candy amounts, platform and display
 * settings.
 */
package com.calverex.common.entity

import androidx.annotation.Keep

/**
 * Keeps the fields from being renamed or stripped by code shrinking.
 */
@Keep
data class ProductConfig(
    val description: String,
    val discountRate: Int,
    val groupName: String,
    val id: Long,
    val obtainCandy: Int,
    val platform: String,
    val productId: String,
    val productPackage: String,
    val productType: String,
    val recommend: Boolean,
    val rewardCandy: Int,
    val showcase: Boolean,
    val sort: Int,
    val tags: String,
    val unitPrice: Float
)
