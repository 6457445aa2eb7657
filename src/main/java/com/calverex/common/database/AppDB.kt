/*
 * Declares the Room database at schema version 1, with exported schema and three tables: daily
 * tasks, purchase records and show records. Room generates each abstract accessor, which returns
 * that table's DAO.
 */
package com.calverex.common.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.calverex.common.database.dao.DailyTaskDAO
import com.calverex.common.database.dao.PurchaseRecordDAO
import com.calverex.common.database.dao.ShowRecordDAO

@Database(
    entities =
    [
        DailyTaskDB::class,
        PurchaseRecordDB::class,
        ShowRecordDB::class
                    ], version = 1, exportSchema = true
)
abstract class AppDB : RoomDatabase() {
    abstract fun dailyTaskDAO(): DailyTaskDAO
    abstract fun getShowRecordDAO(): ShowRecordDAO
    abstract fun getPurchaseRecordDAO(): PurchaseRecordDAO
}
