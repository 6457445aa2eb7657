package me.redcircle.yahlla.attach.entity

/**
 * Description:
 * 礼物收到记录
 *
 * @property createTime Long
 * @property quantity Double
 * @property userAvatar String
 * @property userId String
 * @property userNickname String
 * @constructor
 */
data class MeReceive(
    val createTime: Long, val quantity: Double, val userAvatar: String,
    val userId: String, val userNickname: String
)
