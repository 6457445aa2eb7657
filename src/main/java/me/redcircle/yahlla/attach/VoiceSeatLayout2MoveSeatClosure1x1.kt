/*
 * A no-argument callback whose invoke does nothing when called.
 */
package me.redcircle.yahlla.attach

internal object VoiceSeatLayout2MoveSeatClosure1x1 : () -> Unit {
    override fun invoke() {

    }
}
