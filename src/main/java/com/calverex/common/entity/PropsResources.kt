package com.calverex.common.entity

/**
 * desc  权益的信息描述
 */
data class PropsResources(
    val code: String= "",
    val cover: String= "",
    val currencyTypes: List<String> = emptyList(),
    val id: String= "",
    val name: String = "",
    val sourceUrl: String= "",
    val type: String= "",
    val validDays: Int= 0,
    val amount: Float =0f
)
