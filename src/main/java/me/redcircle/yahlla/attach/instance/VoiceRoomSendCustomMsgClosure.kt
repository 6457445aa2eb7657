/*
 * Singleton no-argument callback whose invocation has no effect whatsoever.
 */
package me.redcircle.yahlla.attach.instance

object VoiceRoomSendCustomMsgClosure : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
