/*
 * Fits the suspend (Exception) -> Unit callback shape with an empty body.
 */
package me.redcircle.yahlla.main

// Errors are ignored.
internal class MainVMUploadDeviceClosure2 : suspend (Exception) -> Unit {
    override suspend fun invoke(e: Exception) {}
}
