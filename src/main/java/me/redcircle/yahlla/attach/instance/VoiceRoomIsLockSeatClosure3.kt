/*
 * Singleton no-argument callback whose invocation has no effect whatsoever.
 */
package me.redcircle.yahlla.attach.instance

object VoiceRoomIsLockSeatClosure3 : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
