/*
 * Groups the four ranking lists shown on the home screen, and each list is empty when built
 * without that argument.
 */
package me.redcircle.yahlla.mvp.model.entity

import com.calverex.common.entity.UserProfile

data class HomeLeadBoard(
    val receiveGiftUser: List<UserProfile> = listOf(),
    val roomGifts: List<RoomGift> = listOf(),
    val sendGiftUser: List<UserProfile> = listOf(),
    val wealthUser: List<UserProfile> = listOf()
)
