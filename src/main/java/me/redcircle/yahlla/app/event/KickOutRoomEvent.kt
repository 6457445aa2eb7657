package me.redcircle.yahlla.app.event

/**
 * @Description: 踢出房间
 */
class KickOutRoomEvent(val type: Int, val userId: String) : BaseEvent()
