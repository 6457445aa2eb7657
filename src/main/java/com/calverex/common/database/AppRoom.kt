/*
 * Keeps one Room database named app_db for the whole process and exposes its record DAOs. It is
 * built on the first get() from the application context of Const.app, with queries allowed on the
 * main thread.
 */
package com.calverex.common.database

import android.content.Context
import androidx.room.Room
import com.calverex.common.database.dao.PurchaseRecordDAO
import com.calverex.common.database.dao.ShowRecordDAO
import com.calverex.common.utils.Const

/**
 * 本地数据库 AppDB 的单例
 *
 **/
class AppRoom private constructor(context: Context) {

    // DailyTaskDAO 的查询不是 suspend 的，调用方在主线程的协程里直接使用
    val db: AppDB = Room.databaseBuilder(context.applicationContext, AppDB::class.java, DB_NAME)
        .allowMainThreadQueries()
        .build()

    /**
     * JvmName renames the getter to showRecordDAO(), because its default name getShowRecordDAO()
     * would clash with the function below.
     */
    @get:JvmName("showRecordDAO")
    val showRecordDAO: ShowRecordDAO
        get() = db.getShowRecordDAO()

    fun getShowRecordDAO(): ShowRecordDAO = db.getShowRecordDAO()

    fun purchaseRecord(): PurchaseRecordDAO = db.getPurchaseRecordDAO()

    companion object {
        private const val DB_NAME = "app_db"

        @Volatile
        private var INSTANCE: AppRoom? = null

        // The volatile read skips the lock once INSTANCE is set. The second check under the lock
        // stops a second database from being built.
        fun get(): AppRoom = INSTANCE ?: synchronized(this) {
            INSTANCE ?: AppRoom(Const.app).also { INSTANCE = it }
        }
    }
}
