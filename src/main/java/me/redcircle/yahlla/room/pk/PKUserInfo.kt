/*
 * Immutable value holding an id, an integral, and the winner's cover and id; every field has a
 * default, so it can be built with no arguments.
 */
package me.redcircle.yahlla.room.pk

data class PKUserInfo(
        val id: String = "",
        val integral: Int = 0,
        val winnerCover: String = "http://images.example/default_avatar.webp",
        val winnerUserId: String = ""
)
