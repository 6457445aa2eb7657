/*
 * Event pairing a PlayMusicStatus with a Music that may be null.
 */
package me.redcircle.yahlla.app.event

import me.redcircle.yahlla.mvp.model.entity.Music
import me.redcircle.yahlla.mvp.model.entity.enums.PlayMusicStatus

class MusicEvent(var status: PlayMusicStatus, var music: Music?) : BaseEvent()
