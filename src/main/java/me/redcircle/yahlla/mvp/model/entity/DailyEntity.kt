/*
 * Day count and clocked-in flag whose getters turn null into 0 or false.
 */
package me.redcircle.yahlla.mvp.model.entity

class DailyEntity {
  var consecutiveDays:Int? = 0
  get() = field ?: 0
  var clockedIn: Boolean? = false
    get() = field ?: false
}
