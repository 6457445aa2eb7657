package me.redcircle.yahlla.app.event

/**
 * A prop put on or taken off (the avatar frame at sourceUrl)
 */
class UsePropsEvent(var useProps: Boolean, var sourceUrl: String) : BaseEvent()
