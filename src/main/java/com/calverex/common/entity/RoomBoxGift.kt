/*
 * Holds one gift entry as a serializable list item. Its view type for a multi-type adapter comes
 * only from the mutable isFirst flag.
 */
package com.calverex.common.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

data class RoomBoxGift(
    val amount: Int = 0,
    val content: String,
    val cover: String,
    val groupId: String,
    val id: String,
    val quantity: Int,
    val sort: Int,
    var isFirst: Boolean = false,
    val type: String,
) : MultiItemEntity, Serializable {
    companion object {
        const val GIFT_PROPS = "PROPS"
        const val GIFT_GIFT = "GIFT"
        const val GIFT_GOLD = "GOLD"

        /**
         * 普通礼物类型
         */
        const val TYPE_GIFT = 0

        /**
         * 道具礼物类型
         */
        const val TYPE_PROPS = 1

        /**
         * 金币礼物类型
         */
        const val TYPE_GOLD = 2
    }

    /**
     * A true isFirst gives TYPE_GIFT (0) and a false one gives TYPE_PROPS (1). The type string is
     * not read, so setting isFirst later changes the view type.
     */
    override fun getItemType(): Int
        = if (!isFirst) {
            TYPE_PROPS
        } else {
            TYPE_GIFT
        }


}
