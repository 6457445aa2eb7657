/*
 * Game award notice data; every field has a default, with awardAmount kept as a string.
 */
package me.redcircle.yahlla.attach.entity

data class WebViewGameNotice(
    val awardAmount: String = "0",
    val gameType: String = "",
    val id: String = "",
    val userAvatar: String = "",
    val userNickname: String = "",
)
