/*
 * Suspend Room queries over ShowRecordDB rows keyed by recordName and an integer time: reading one
 * name's rows for a given time, inserting with overwrite, and deleting one name's rows or all
 * rows.
 */
package com.calverex.common.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.calverex.common.database.ShowRecordDB

@Dao
interface ShowRecordDAO {

    /**
     * Record names meant to be passed as projectName to the queries below.
     */
    companion object {
        const val KEY_AD = "ad_show"
        const val KEY_HOME_BANNER = "home_banner"
        const val KEY_UPDATE_VERSION = "update_version"
    }

    /**
     * Both name and time must match exactly, so rows with any other time are not returned.
     */
    @Query("SELECT * FROM ShowRecordDB WHERE recordName = :projectName AND time = :today")
    suspend fun getRecordList(projectName: String, today: Int): List<ShowRecordDB>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRecord(entity: ShowRecordDB)

    @Query("DELETE FROM ShowRecordDB WHERE recordName = :projectName")
    suspend fun deleteRecord(projectName: String)

    @Query("DELETE FROM ShowRecordDB")
    suspend fun clear()
}
