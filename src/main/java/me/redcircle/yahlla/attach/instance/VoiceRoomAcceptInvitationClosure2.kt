/*
 * Singleton callback that accepts an Int index and ignores it entirely.
 */
package me.redcircle.yahlla.attach.instance

object VoiceRoomAcceptInvitationClosure2 : (Int) -> Unit {
    override fun invoke(index: Int) {
        // do nothing
    }
}
