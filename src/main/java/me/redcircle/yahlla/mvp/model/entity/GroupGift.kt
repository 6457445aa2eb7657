/*
 * Describes one entry in a gift pack, holding its type, gold cost as text, the gift content with
 * its quantity, and props.
 */
package me.redcircle.yahlla.mvp.model.entity

import java.io.Serializable

class GroupGift(
    val id: String,
    val type: String,
    val golds: String,
    val gift: Gift,
    val props: Props
) : Serializable {

    class Gift(
        val content: GiftBean,
        val quantity: String
    ) : Serializable
}
