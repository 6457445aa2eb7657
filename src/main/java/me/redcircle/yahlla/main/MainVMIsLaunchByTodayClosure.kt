/*
 * Computes today's integer key from the current time and looks up launcher_today records for that
 * key. It inserts a launcher_today record with version 0 only when the lookup returns an empty
 * list.
 */
package me.redcircle.yahlla.main

import com.calverex.common.database.AppRoom
import com.calverex.common.database.ShowRecordDB
import com.calverex.common.ext.format

class MainVMIsLaunchByTodayClosure : suspend () -> Unit {

    override suspend fun invoke() {
        // The formatted time must be a plain integer string, because toInt throws
        // NumberFormatException otherwise.
        val today = System.currentTimeMillis().format().toInt()
        val record = AppRoom.get().showRecordDAO.getRecordList("launcher_today", today)
        if (record.isEmpty()) {
            AppRoom.get().showRecordDAO.insertRecord(
                ShowRecordDB(
                    type = "launcher_today",
                    version = 0
                )
            )
        }
    }
}
