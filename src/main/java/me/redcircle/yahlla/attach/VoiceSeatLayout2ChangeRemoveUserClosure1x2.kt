/*
 * A no-argument callback whose invoke does nothing when called.
 */
package me.redcircle.yahlla.attach

internal object VoiceSeatLayout2ChangeRemoveUserClosure1x2 : () -> Unit {
    override fun invoke() {

    }
}
