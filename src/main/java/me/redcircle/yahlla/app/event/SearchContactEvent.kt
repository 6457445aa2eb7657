package me.redcircle.yahlla.app.event

/**
 * 搜索
 */
class SearchContactEvent(val type: String, val text: String) : BaseEvent()
