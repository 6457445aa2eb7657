/*
 * A callback that accepts a list of strings and ignores it.
 */
package me.redcircle.yahlla.attach

internal object VoiceSeatLayout2UpdateListCallbackClosure : (List<String>) -> Unit {
    override fun invoke(it: List<String>) {

    }
}
