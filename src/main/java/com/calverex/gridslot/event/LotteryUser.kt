/*
 * Holds user display data; every field has a default, so LotteryUser() means no user.
 */
package com.calverex.gridslot.event

data class LotteryUser(
    val userAvatar: String? = null,
    val userNickname: String? = null,
    val awardAmount: Float = -1f,
    val event: String = "GAME_DOUBLE_LAYER_FRUIT",
    var id: String? = null,
    var gameType: String = ""
) {
    /**
     * A user counts only with a non-null, non-blank nickname.
     */
    fun hasLotteryUser() = userNickname?.isNotBlank() == true

    /**
     * A null or blank userAvatar falls back to a fixed default image.
     */
    val avatar: String
        get() = if (userAvatar.isNullOrBlank()) "http://images.prod.example/default_avatar.webp"
        else userAvatar
}
