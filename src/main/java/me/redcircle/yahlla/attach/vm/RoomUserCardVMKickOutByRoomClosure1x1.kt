/*
 * Singleton no-argument callback whose invoke is empty, so calling it does nothing.
 */
package me.redcircle.yahlla.attach.vm

internal object RoomUserCardVMKickOutByRoomClosure1x1 : () -> Unit {
    override fun invoke() {
    }

}
