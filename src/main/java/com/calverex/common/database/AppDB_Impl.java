/*
 * Room database implementation for three tables: daily_task, purchase_record and ShowRecordDB.
 * createOpenHelper gives Room a delegate that creates, drops, validates and opens this version 1
 * schema, then builds the SQLite open helper from the given configuration.
 * createInvalidationTracker lists the same three tables, so observers hear when they change. Each
 * DAO is built the first time it is requested and then shared. clearAllTables empties all three
 * tables in one transaction, then checkpoints and compacts the file.
 */
package com.calverex.common.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;

import com.calverex.common.database.dao.DailyTaskDAO;
import com.calverex.common.database.dao.DailyTaskDAO_Impl;
import com.calverex.common.database.dao.PurchaseRecordDAO;
import com.calverex.common.database.dao.PurchaseRecordDAO_Impl;
import com.calverex.common.database.dao.ShowRecordDAO;
import com.calverex.common.database.dao.ShowRecordDAO_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDB_Impl extends AppDB {
  // Each DAO field is volatile, so the unlocked first read in its getter sees an instance that
  // another thread has fully built.
  private volatile DailyTaskDAO _dailyTaskDAO;

  private volatile ShowRecordDAO _showRecordDAO;

  private volatile PurchaseRecordDAO _purchaseRecordDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The schema version is 1. The identity hash passed at the end is checked against the one
    // stored in the file, so a file built from a different schema is caught before it is used.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is NOT NULL and each table has an autoincrement integer key. IF NOT EXISTS
        // makes the statement do nothing when the table is already there.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `daily_task` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `taskName` TEXT NOT NULL, `taskCompletion` INTEGER NOT NULL, `taskStatus` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `purchase_record` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orderId` TEXT NOT NULL, `signature` TEXT NOT NULL, `purchaseData` TEXT NOT NULL, `product` TEXT NOT NULL, `statusCode` INTEGER NOT NULL, `createTime` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ShowRecordDB` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordName` TEXT NOT NULL, `time` INTEGER NOT NULL)");
        // The master table keeps the schema identity hash in one fixed row. INSERT OR REPLACE
        // overwrites that row instead of adding a second one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c3194232348c8923c39c2377f81b0c80')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when Room rebuilds the database destructively. After the three tables are dropped,
        // each registered callback is told.
        _db.execSQL("DROP TABLE IF EXISTS `daily_task`");
        _db.execSQL("DROP TABLE IF EXISTS `purchase_record`");
        _db.execSQL("DROP TABLE IF EXISTS `ShowRecordDB`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs once on a newly created file, after createAllTables, and only forwards the event to
        // the registered callbacks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored before the tracker is set up, because the tracker and the
        // DAOs both work through it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Triggers that keep full-text tables in sync are removed before a migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each table is described as the entity expects it and compared with the layout that
        // TableInfo.read finds on disk. The first difference returns a failure that shows both
        // layouts, and Room then refuses to use the file. For example, if daily_task lacked
        // taskStatus, this first check fails and the other two tables are never examined.
        final HashMap<String, TableInfo.Column> _columnsDailyTask = new HashMap<String, TableInfo.Column>(4);
        // The arguments are name, type, NOT NULL, and position in the primary key: 1 makes id the
        // only key column, 0 means the column is not part of the key.
        _columnsDailyTask.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyTask.put("taskName", new TableInfo.Column("taskName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyTask.put("taskCompletion", new TableInfo.Column("taskCompletion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDailyTask.put("taskStatus", new TableInfo.Column("taskStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDailyTask = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDailyTask = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDailyTask = new TableInfo("daily_task", _columnsDailyTask, _foreignKeysDailyTask, _indicesDailyTask);
        final TableInfo _existingDailyTask = TableInfo.read(_db, "daily_task");
        if (! _infoDailyTask.equals(_existingDailyTask)) {
          return new RoomOpenHelper.ValidationResult(false, "daily_task(com.calverex.common.database.DailyTaskDB).\n"
                  + " Expected:\n" + _infoDailyTask + "\n"
                  + " Found:\n" + _existingDailyTask);
        }
        final HashMap<String, TableInfo.Column> _columnsPurchaseRecord = new HashMap<String, TableInfo.Column>(7);
        _columnsPurchaseRecord.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseRecord.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseRecord.put("signature", new TableInfo.Column("signature", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseRecord.put("purchaseData", new TableInfo.Column("purchaseData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseRecord.put("product", new TableInfo.Column("product", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseRecord.put("statusCode", new TableInfo.Column("statusCode", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseRecord.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchaseRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchaseRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchaseRecord = new TableInfo("purchase_record", _columnsPurchaseRecord, _foreignKeysPurchaseRecord, _indicesPurchaseRecord);
        final TableInfo _existingPurchaseRecord = TableInfo.read(_db, "purchase_record");
        if (! _infoPurchaseRecord.equals(_existingPurchaseRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "purchase_record(com.calverex.common.database.PurchaseRecordDB).\n"
                  + " Expected:\n" + _infoPurchaseRecord + "\n"
                  + " Found:\n" + _existingPurchaseRecord);
        }
        final HashMap<String, TableInfo.Column> _columnsShowRecordDB = new HashMap<String, TableInfo.Column>(3);
        _columnsShowRecordDB.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowRecordDB.put("recordName", new TableInfo.Column("recordName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowRecordDB.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShowRecordDB = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShowRecordDB = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShowRecordDB = new TableInfo("ShowRecordDB", _columnsShowRecordDB, _foreignKeysShowRecordDB, _indicesShowRecordDB);
        final TableInfo _existingShowRecordDB = TableInfo.read(_db, "ShowRecordDB");
        if (! _infoShowRecordDB.equals(_existingShowRecordDB)) {
          return new RoomOpenHelper.ValidationResult(false, "ShowRecordDB(com.calverex.common.database.ShowRecordDB).\n"
                  + " Expected:\n" + _infoShowRecordDB + "\n"
                  + " Found:\n" + _existingShowRecordDB);
        }
        // This is reached only when all three tables match exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c3194232348c8923c39c2377f81b0c80", "c3194232348c8923c39c2377f81b0c80");
    // The configured factory builds the real SQLite helper with the database name and the callback
    // above, so opening the file runs the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no full-text shadow tables and no views, so only the three table names are
    // tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "daily_task","purchase_record","ShowRecordDB");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because deleting rows and vacuuming can block for a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The order of the deletes does not matter, because no foreign keys link the tables.
      _db.execSQL("DELETE FROM `daily_task`");
      _db.execSQL("DELETE FROM `purchase_record`");
      _db.execSQL("DELETE FROM `ShowRecordDB`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction ends even if a delete throws, and the rest of the clean-up below still
      // runs in that case.
      super.endTransaction();
      // A full write-ahead-log checkpoint moves the changes into the main file first. The cursor
      // it returns is closed straight away.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer transaction around this call.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO to the converter classes its implementation reports, so Room can check that
    // they were supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DailyTaskDAO.class, DailyTaskDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ShowRecordDAO.class, ShowRecordDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(PurchaseRecordDAO.class, PurchaseRecordDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public DailyTaskDAO dailyTaskDAO() {
    // Double-checked locking: once the DAO exists it is returned without locking. The second null
    // check inside the lock stops two threads that arrive together from each building one.
    if (_dailyTaskDAO != null) {
      return _dailyTaskDAO;
    } else {
      synchronized(this) {
        if(_dailyTaskDAO == null) {
          _dailyTaskDAO = new DailyTaskDAO_Impl(this);
        }
        return _dailyTaskDAO;
      }
    }
  }

  @Override
  public ShowRecordDAO getShowRecordDAO() {
    // Same lazy, build-once pattern as dailyTaskDAO().
    if (_showRecordDAO != null) {
      return _showRecordDAO;
    } else {
      synchronized(this) {
        if(_showRecordDAO == null) {
          _showRecordDAO = new ShowRecordDAO_Impl(this);
        }
        return _showRecordDAO;
      }
    }
  }

  @Override
  public PurchaseRecordDAO getPurchaseRecordDAO() {
    // Same lazy, build-once pattern as dailyTaskDAO().
    if (_purchaseRecordDAO != null) {
      return _purchaseRecordDAO;
    } else {
      synchronized(this) {
        if(_purchaseRecordDAO == null) {
          _purchaseRecordDAO = new PurchaseRecordDAO_Impl(this);
        }
        return _purchaseRecordDAO;
      }
    }
  }
}
