/*
 * Immutable record of one recipient's identity, receive time and received quantity.
 */
package me.redcircle.yahlla.attach.entity

data class Recipient(
    val createTime: Long,
    val quantity: Double,
    val userAvatar: String,
    val userId: String,
    val userNickname: String
)
