/*
 * Room data-access interface for the daily_task table: both insert overloads replace conflicting
 * rows, lookup goes by taskName, and clear deletes every row.
 */
package com.calverex.common.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.calverex.common.database.DailyTaskDB

@Dao
interface DailyTaskDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg dailyTask: DailyTaskDB)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(dailyTask: DailyTaskDB)

    /**
     * Returns null when no row has this taskName.
     */
    @Query("SELECT * FROM daily_task WHERE taskName = :taskName")
    fun getTask(taskName: String): DailyTaskDB?

    @Update
    fun update(vararg dailyTask: DailyTaskDB)

    /**
     * Room matches rows by primary key, so entities without a stored row change nothing.
     */
    @Update
    fun update(dailyTask: DailyTaskDB)

    @Query("SELECT * FROM daily_task")
    fun getAll(): List<DailyTaskDB>

    @Query("DELETE FROM daily_task")
    fun clear()
}
