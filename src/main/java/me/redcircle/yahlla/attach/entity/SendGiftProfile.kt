/*
 * Bundles the seats, gift config, send type and count for one gift send.
 */
package me.redcircle.yahlla.attach.entity

import com.calverex.common.entity.GiftConfig
import me.redcircle.yahlla.mvp.model.entity.VoiceRoomSeatEntity

data class SendGiftProfile(
    val userList: List<VoiceRoomSeatEntity>,
    val giftBean: GiftConfig,
    val sendType: String,
    val number: Int
)
