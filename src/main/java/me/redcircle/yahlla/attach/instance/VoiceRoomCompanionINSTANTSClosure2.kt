/*
 * Factory that returns a newly constructed VoiceRoom each time it is invoked.
 */
package me.redcircle.yahlla.attach.instance

object VoiceRoomCompanionINSTANTSClosure2 : () -> VoiceRoom {
    override fun invoke(): VoiceRoom {
        return VoiceRoom()
    }
}
