/*
 * Carries one gift's image, source URL, code, tab and numeric candy and integral values.
 */
package com.calverex.common.entity

data class GiftConfig(
    val giftCandy: Int = 0,
    val giftCode: String,
    val giftIntegral: Float = 0F,
    val giftPhoto: String,
    val giftSourceUrl: String,
    var giftTab: String? = "",
    val id: String,
    val special: String,
    val type: String,
    var bagId: String = "",//背包id
    val giftName: String = "",//礼物名字
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it and quantity.
     */
    var isSelected: Boolean = false//选中状态判定帅选
    var quantity: Int = -1//背包礼物的数量
}
