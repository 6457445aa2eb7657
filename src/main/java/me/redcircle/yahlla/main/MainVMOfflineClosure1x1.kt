/*
 * No-argument callback with an empty body, so invoking it does nothing.
 */
package me.redcircle.yahlla.main

object MainVMOfflineClosure1x1 : () ->Unit {
    override fun invoke() {

    }
}
