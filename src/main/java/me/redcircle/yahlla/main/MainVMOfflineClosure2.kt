/*
 * Suspend error handler that ends the process with exit status zero on any exception.
 */
package me.redcircle.yahlla.main

import kotlin.system.exitProcess

internal class MainVMOfflineClosure2 : suspend (Exception) -> Unit {
    override suspend fun invoke(e: Exception) {
        exitProcess(0)
    }
}
