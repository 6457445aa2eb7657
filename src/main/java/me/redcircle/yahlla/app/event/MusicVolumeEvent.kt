/*
 * Event carrying an Int volume; this class enforces no range on it.
 */
package me.redcircle.yahlla.app.event

class MusicVolumeEvent(var volume: Int) : BaseEvent()
