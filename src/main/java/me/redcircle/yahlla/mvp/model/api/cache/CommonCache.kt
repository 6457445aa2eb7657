/*
 * Declares an empty interface; implementing it adds no behavior.
 */
package me.redcircle.yahlla.mvp.model.api.cache

interface CommonCache {

}
