/*
 * Singleton callback taking an Int and a String, and ignoring both.
 */
package me.redcircle.yahlla.attach.instance

object VoiceRoomSendCustomMsgClosure2 : (Int, String) -> Unit {
    override fun invoke(p1: Int, s: String) {
    }
}
