/*
 * Purchase option for an entitlement; price returns amount and ignores discountAmount.
 */
package com.calverex.common.entity

/**
 * desc   : 权益信息
 */
data class PropsPrice(
    val amount: Int,//金币
    val days: Int,//天数
    val discountAmount: Int
) {
    val price: Int get() {
        return amount
    }
    /**
     * Declared outside the constructor, so equals and copy ignore it.
     */
    var isSelected=false
}
