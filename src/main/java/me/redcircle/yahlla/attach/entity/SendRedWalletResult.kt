/*
 * Red wallet send result; every constructor field has a default.
 */
package me.redcircle.yahlla.attach.entity

data class SendRedWalletResult(
    val balance: Double = 0.0,
    val broadcast: Boolean = true,
    val redPacketId: String = "",
) {
    /**
     * Declared in the body, so equals, copy and toString skip amount and quantity.
     */
    var amount = 0
    var quantity = 0
}
