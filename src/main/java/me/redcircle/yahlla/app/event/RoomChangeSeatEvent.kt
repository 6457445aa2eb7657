package me.redcircle.yahlla.app.event

/**
 * 房间切换座位
 */
class RoomChangeSeatEvent(val num: Int) : BaseEvent()
