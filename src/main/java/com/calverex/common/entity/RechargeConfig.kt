package com.calverex.common.entity

/**
 * desc  充值 配置
 */
data class RechargeConfig(
    val productConfigs: List<ProductConfig> = emptyList(),
    val candyMallProducts: List<CandyMallProduct> = emptyList()
)
