package me.redcircle.yahlla.mvp.model.entity

/**
 * A gift on a user's gift wall: its picture and how many were received
 */
data class MyGift(
    var giftPhoto: String? = "",
    var quantity: Int? = 0
)
