/*
 * Four playback states with no payload: start, pause, resume and cycle.
 */
package me.redcircle.yahlla.mvp.model.entity.enums

enum class PlayMusicStatus {
    STARTPLAY,
    PAUSEPLAY,
    RESUMEPLAY,
    CYCLEPLAY
}
