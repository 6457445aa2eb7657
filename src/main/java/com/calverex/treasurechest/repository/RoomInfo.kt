/*
 * Room profile fields, all non-null strings; TreasureChestClose nests it as roomProfile.
 */
package com.calverex.treasurechest.repository

data class RoomInfo (
    val countryCode: String,
    val countryName: String,
    val id: String,
    val roomAccount: String,
    val roomCover: String,
    val roomDesc: String,
    val roomName: String,
    val roomTag: String,

    val sysOrigin: String,
    val userId: String,
)
