/*
 * Room access to purchase_record; every call is a suspend function, so it must run in a coroutine,
 * adding records with overwrite, updating, listing by statusCode or in full, and clearing.
 */
package com.calverex.common.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.calverex.common.database.PurchaseRecordDB

@Dao
interface PurchaseRecordDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addRecord(entity: PurchaseRecordDB)

    /**
     * Matches by primary key; a record not already in the table is left unsaved.
     */
    @Update
    suspend fun updateStatus(entity: PurchaseRecordDB)

    @Query("SELECT * FROM purchase_record WHERE statusCode = :statusCode")
    suspend fun queryByStatusCode(statusCode: Int): List<PurchaseRecordDB>

    @Query("SELECT * FROM purchase_record")
    suspend fun getAll(): List<PurchaseRecordDB>

    @Query("DELETE FROM purchase_record")
    suspend fun clear()
}
