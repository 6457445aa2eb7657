/*
 * Shared no-argument function object; invoking it returns Unit without any side effects.
 */
package me.redcircle.yahlla.attach.vm

internal object RoomUserCardVMKickUserChangeClosure1x1 : () -> Unit {
    override fun invoke() {
    }

}
