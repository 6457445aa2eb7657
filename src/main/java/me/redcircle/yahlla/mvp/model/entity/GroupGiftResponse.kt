/*
 * Describes a gift pack product, with prices kept as strings and the list of entries it contains.
 */
package me.redcircle.yahlla.mvp.model.entity

import java.io.Serializable

class GroupGiftResponse(
    val id: String,
    val unitPrice: String,
    val totalGolds: String,
    val productId: String,
    val productPackage: String,
    val packContents: ArrayList<GroupGift>
) : Serializable
