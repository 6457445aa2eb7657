/*
 * Two playback mode constants, SINGLE and CYCLE, with no attached codes.
 */
package me.redcircle.yahlla.mvp.model.entity.enums

enum class PlayType {
    SINGLE, CYCLE
}
