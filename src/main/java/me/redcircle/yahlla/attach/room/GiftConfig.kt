/*
 * Holds one gift's fields for a room; isSelected and quantity are declared in the body, so equals,
 * hashCode, copy and toString ignore them.
 */
package me.redcircle.yahlla.attach.room

data class GiftConfig(
    val giftCandy: Int = 0,
    val giftCode: String,
    val giftIntegral: Float = 0f,
    val giftPhoto: String,
    val giftSourceUrl: String,
    var giftTab: String,
    var id: String = "",
    val special: String,
    val type: String,
    var bagId: String = "",
    // 礼物名称
    val giftName: String = ""
) {

    //是否选中
    var isSelected: Boolean = false

    //剩余背包礼物数量
    var quantity = -1;

}
