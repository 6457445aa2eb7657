/*
 * Event carrying an Int progress value, published on the default EventBus.
 */
package me.redcircle.yahlla.app.event

class SeekMusicToPosInMSEvent(var progress: Int) : BaseEvent()
