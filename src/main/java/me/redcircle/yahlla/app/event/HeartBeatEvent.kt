/*
 * Event holding one mutable Boolean task flag, published via the default EventBus.
 */
package me.redcircle.yahlla.app.event

class HeartBeatEvent(var task: Boolean) : BaseEvent()
