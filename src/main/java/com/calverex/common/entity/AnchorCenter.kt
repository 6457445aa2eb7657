/*
 * Anchor statistics record whose two getters render BigDecimal amounts as whole-number strings.
 */
package com.calverex.common.entity

import java.math.BigDecimal

data class AnchorCenter(
    val id: String,
    val userId: String,
    val broadcastTime: Int,//主播时长
    val dateNumber: String,
    val giftValue: BigDecimal,
    val otherTime: Int,
    val roomValue: BigDecimal,
    val selfTime: Int,
    val createTime: Long
) {
    fun getGiftValue(): String {
        // toInt drops any fraction, so 12.50 becomes 12.5 and then "12".
        return giftValue.stripTrailingZeros().toInt().toString()
    }

    fun getRoomValue(): String {
        return roomValue.stripTrailingZeros().toInt().toString()
    }
}
