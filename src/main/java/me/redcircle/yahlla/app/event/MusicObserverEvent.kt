/*
 * Event reporting a MusicObserverType, the current position and duration in milliseconds, and a
 * non-null curMusic.
 */
package me.redcircle.yahlla.app.event

import me.redcircle.yahlla.mvp.model.entity.Music
import me.redcircle.yahlla.mvp.model.entity.enums.MusicObserverType

class MusicObserverEvent(
    var status: MusicObserverType,
    var curPtsMS: Long,
    var durationMS: Long,
    var curMusic: Music
) : BaseEvent()
