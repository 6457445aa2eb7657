/*
 * Immutable room record with country, cover, description, name and tag fields, each a non-null
 * String.
 */
package me.redcircle.yahlla.mvp.model.entity

data class RoomGift(
    val countryCode: String,
    val countryName: String,
    val event: String,
    val id: String,
    val roomAccount: String,
    val roomCover: String,
    val roomDesc: String,
    val roomName: String,
    val roomTag: String,
    val roomTagName: String,
    val userId: String
)
