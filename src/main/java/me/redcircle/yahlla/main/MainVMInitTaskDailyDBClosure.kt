/*
 * Seeds the daily task table with eight DailyTaskDB rows in a single DAO insert. Every row has
 * maxTimes set to -1, and WATCH_LIVE_TEN_MIN is passed twice.
 */
package me.redcircle.yahlla.main

import com.calverex.common.database.AppRoom
import com.calverex.common.database.DailyTaskDB

class MainVMInitTaskDailyDBClosure : suspend () -> Unit {

    override suspend fun invoke() {
        // All rows go through this one call, so a new task type is added here as another
        // DailyTaskDB argument, and duplicate handling is left to the DAO.
        AppRoom.get().db.dailyTaskDAO().insert(
            DailyTaskDB(type = "USER_FIRST_CHARGE", maxTimes = -1),
            DailyTaskDB(type = "DAILY_ONLINE_TEN_MINUTES", maxTimes = -1),
            DailyTaskDB(type = "DAILY_SEND_FIVE_GIFT", maxTimes = -1),
            DailyTaskDB(type = "DAILY_SEND_THREE_GIFT", maxTimes = -1),
            DailyTaskDB(type = "DAILY_SEND_GIFT", maxTimes = -1),
            DailyTaskDB(type = "WATCH_LIVE_TEN_MIN", maxTimes = -1),
            DailyTaskDB(type = "WATCH_LIVE_TEN_MIN", maxTimes = -1),
            DailyTaskDB(type = "MICROPHONE_TEN_MIN", maxTimes = -1)
        )
    }

}
