/*
 * Immutable snapshot of a red wallet's receive state, sender, received count and totals.
 */
package me.redcircle.yahlla.attach.entity

import com.calverex.common.entity.UserProfile

data class ReceiveRedWallet(
    val meReceive: MeReceive?,
    val receiveStatus: String,
    val receivedQuantity: Int,
    val recipients: List<Recipient> = emptyList(),
    val senderUser: UserProfile,
    val totalAmount: Int,
    val totalQuantity: Int
)
