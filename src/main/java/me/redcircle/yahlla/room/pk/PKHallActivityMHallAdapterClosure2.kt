/*
 * Factory producing a fresh PKAdapter backed by an empty, mutable list.
 */
package me.redcircle.yahlla.room.pk

internal object PKHallActivityMHallAdapterClosure2 : () -> PKAdapter {
    override fun invoke() = PKAdapter(arrayListOf())
}
