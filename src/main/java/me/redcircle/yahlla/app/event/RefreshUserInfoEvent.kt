/*
 * Event with an Int flag that defaults to 0 when no argument is given.
 */
package me.redcircle.yahlla.app.event

class RefreshUserInfoEvent(val flag: Int = 0) : BaseEvent(){

}
