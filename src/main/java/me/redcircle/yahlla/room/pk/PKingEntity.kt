package me.redcircle.yahlla.room.pk

/**
 * PK中的房间信息
 */
data class PKingEntity(
    val id: String = "",
    val sponsorUserId: String = "",
    val sponsorUserAccount: String = "",
    val sponsorRoomId: String = "",
    val sponsorName: String = "",
    val sponsorCover: String = "",
    val recipientUserId: String = "",
    val recipientName: String = "",
    val recipientUserAccount: String = "",
    val recipientRoomId: String = "",
    val recipientCover: String = "",
    val overTime: Long = 0
)
