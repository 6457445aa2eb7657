/*
 * Error handler that only prints the exception to standard output.
 */
package me.redcircle.yahlla.attach.me.vm

internal class UserDetailVMGetUserInfoClosure2 : suspend (Exception) -> Unit {
    override suspend fun invoke(e: Exception) {
        println(e)

    }
}
