/*
 * Exception handler that logs the exception message at verbose level through Timber.
 */
package me.redcircle.yahlla.main

import timber.log.Timber

class MainVMInitTaskDailyDBClosure2 : suspend (Exception) -> Unit {

    override suspend fun invoke(e: Exception) {
        Timber.v("TAG_Debug_Error -> ${e.message}")
    }
}
