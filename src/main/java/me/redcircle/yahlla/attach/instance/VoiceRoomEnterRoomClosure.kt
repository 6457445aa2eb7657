/*
 * Singleton callback that takes an Int and does nothing with it.
 */
package me.redcircle.yahlla.attach.instance

object VoiceRoomEnterRoomClosure : (Int) -> Unit {
    override fun invoke(p1: Int) {
    }
}
