/*
 * Singleton no-argument callback whose invoke does nothing at all.
 */
package me.redcircle.yahlla.attach.instance

object VoiceRoomAcceptInvitationClosure : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
