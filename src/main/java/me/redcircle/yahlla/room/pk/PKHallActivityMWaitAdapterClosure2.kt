/*
 * Factory producing a fresh PKHallWaitingAdapter backed by an empty, mutable list.
 */
package me.redcircle.yahlla.room.pk

import me.redcircle.yahlla.room.pk.vm.PKHallWaitingAdapter

internal object PKHallActivityMWaitAdapterClosure2 : () -> PKHallWaitingAdapter {
    override fun invoke() = PKHallWaitingAdapter(arrayListOf())
}
