/*
 * Mutable holder for red wallet broadcast fields, each starting at zero, false or an empty string.
 */
package me.redcircle.yahlla.attach.entity

class RedWalletBroadCase {
    var amount: Int = 0

    var balance: Int = 0

    var broadcast: Boolean = false

    var quantity: Int = 0

    var roomId: String = ""

    var sendUserName: String = ""

    var sendUserPic: String = ""
    var sendUserId: String = ""

    var redPacketId: String = ""

    /**
     * Returns a fixed default image URL when sendUserPic is empty or whitespace only, such as ""
     * or "  ", so callers always get a non-blank avatar.
     */
    val sendUserAvatar: String get() = if (sendUserPic.isBlank()) "http://images.cdn.example/aswat_defalut_avatar.webp" else sendUserPic
}
