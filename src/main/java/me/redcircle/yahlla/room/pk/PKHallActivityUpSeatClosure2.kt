/*
 * Callback taking an Int time value; its body ignores the value and does nothing.
 */
package me.redcircle.yahlla.room.pk

internal object  PKHallActivityUpSeatClosure2 : (Int) -> Unit {
    override fun invoke(time: Int) {

    }
}
