package me.redcircle.yahlla.app.event

/**
 * 房间主题
 */
class RoomThemeEvent(var path: String) : BaseEvent()
