/*
 * Immutable item record with candy cost, effect duration and scene type.
 */
package com.calverex.common.entity

import androidx.annotation.Keep

/**
 * propsCandy defaults to 0 when omitted.
 */
@Keep
data class Props(
    val currencyType: String,
    val effectDuration: Int,
    val id: String,
    val propsCandy: Int = 0,
    val propsCode: String,
    val propsName: String,
    val propsPhoto: String,
    val propsSourceUrl: String,
    val scenesType: String,
    val type: String
)
