/*
 * Suspending exception handler with an empty body, so the failure is dropped.
 */
package me.redcircle.yahlla.main

class MainVMCheckVersionClosure2 : suspend (Exception) -> Unit {
    override suspend fun invoke(e: Exception) {
    }
}
