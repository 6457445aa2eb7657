/*
 * Three constants with no payload: play progress, start and complete events.
 */
package me.redcircle.yahlla.mvp.model.entity.enums

enum class MusicObserverType {

    ONPLAYPROGRESS,
    ONSTART,
    ONCOMPLETE;

}
