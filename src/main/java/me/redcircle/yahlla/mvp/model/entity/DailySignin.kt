package me.redcircle.yahlla.mvp.model.entity

/**
 * One day of the daily sign-in: its number and whether it is signed in
 */
class DailySignin(var index: Int) {
    var clockedIn: Boolean = false
}
