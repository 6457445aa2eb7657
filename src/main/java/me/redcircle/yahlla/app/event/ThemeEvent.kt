package me.redcircle.yahlla.app.event

/**
 * The level pages' title bar theme; type 0 gives it back its page's colour
 */
class ThemeEvent(var type: Int) : BaseEvent()
