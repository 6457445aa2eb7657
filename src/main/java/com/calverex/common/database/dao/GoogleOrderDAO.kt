/*
 * Room access to the google_order table: it stores an order, replacing any row it clashes with on
 * a key, and reads one order by product_id, reads all orders, or deletes them all.
 */
package com.calverex.common.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.calverex.common.database.GoogleOrderDB

@Dao
interface GoogleOrderDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(dailyTask: GoogleOrderDB) // 插入订单

    @Query("SELECT * FROM google_order WHERE product_id = :product")
    fun getOrderByProduct(product: String): GoogleOrderDB // 查询订单

    @Query("SELECT * FROM google_order")
    fun getAll(): List<GoogleOrderDB>

    @Query("DELETE FROM google_order")
    fun clear()
}
