/*
 * Runs inserts, updates, deletes and queries on the daily_task table through the Room database it
 * is given. The constructor prepares the reusable statements once. Each write wraps its statement
 * in a transaction that is marked successful only if no exception escapes. Each read maps cursor
 * rows to DailyTaskDB by column name. Every call blocks the calling thread.
 */
package com.calverex.common.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calverex.common.database.DailyTaskDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DailyTaskDAO_Impl implements DailyTaskDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DailyTaskDB> __insertionAdapterOfDailyTaskDB;

  private final EntityDeletionOrUpdateAdapter<DailyTaskDB> __updateAdapterOfDailyTaskDB;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public DailyTaskDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDailyTaskDB = new EntityInsertionAdapter<DailyTaskDB>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns a new autoincrement id; any other
        // id replaces the whole row with that id. For example, id 0 with name A adds a fresh row,
        // while id 7 with name A overwrites row 7.
        return "INSERT OR REPLACE INTO `daily_task` (`id`,`taskName`,`taskCompletion`,`taskStatus`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DailyTaskDB value) {
        stmt.bindLong(1, value.getId());
        // taskName is NOT NULL in the table, so a null name makes the statement fail and the
        // transaction roll back.
        if (value.getTaskName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaskName());
        }
        stmt.bindLong(3, value.getTaskCompletion());
        stmt.bindLong(4, value.getTaskStatus());
      }
    };
    this.__updateAdapterOfDailyTaskDB = new EntityDeletionOrUpdateAdapter<DailyTaskDB>(__db) {
      @Override
      public String createQuery() {
        // id is bound twice: as the new value and as the WHERE key. If no row has that id, nothing
        // changes. A constraint failure aborts the statement.
        return "UPDATE OR ABORT `daily_task` SET `id` = ?,`taskName` = ?,`taskCompletion` = ?,`taskStatus` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DailyTaskDB value) {
        stmt.bindLong(1, value.getId());
        if (value.getTaskName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaskName());
        }
        stmt.bindLong(3, value.getTaskCompletion());
        stmt.bindLong(4, value.getTaskStatus());
        stmt.bindLong(5, value.getId());
      }
    };
    // A shared DELETE statement, compiled once and lent out through acquire and release.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM daily_task";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DailyTaskDB... dailyTask) {
    // Throws if the current thread is inside a suspending Room transaction, which a blocking DAO
    // call must not join.
    __db.assertNotSuspendingTransaction();
    // All rows of the array go in one transaction, so a failure on any of them rolls back the
    // whole batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDailyTaskDB.insert(dailyTask);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final DailyTaskDB dailyTask) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDailyTaskDB.insert(dailyTask);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DailyTaskDB... dailyTask) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The update runs once for each element. An element whose id matches no row changes nothing,
      // and the other elements are still updated.
      __updateAdapterOfDailyTaskDB.handleMultiple(dailyTask);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DailyTaskDB dailyTask) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDailyTaskDB.handle(dailyTask);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally, so it goes back to
    // the pool whatever happens.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public DailyTaskDB getTask(final String taskName) {
    final String _sql = "SELECT * FROM daily_task WHERE taskName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and taskName = NULL matches no row in SQL, so the result is then
    // null.
    if (taskName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
      final int _cursorIndexOfTaskCompletion = CursorUtil.getColumnIndexOrThrow(_cursor, "taskCompletion");
      final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "taskStatus");
      final DailyTaskDB _result;
      // Only the first row is read. There is no unique index on taskName, so when several rows
      // share a name, which one comes back depends on SQLite's scan order. If no row matches, the
      // result is null.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpTaskName;
        if (_cursor.isNull(_cursorIndexOfTaskName)) {
          _tmpTaskName = null;
        } else {
          _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
        }
        final int _tmpTaskCompletion;
        _tmpTaskCompletion = _cursor.getInt(_cursorIndexOfTaskCompletion);
        final int _tmpTaskStatus;
        _tmpTaskStatus = _cursor.getInt(_cursorIndexOfTaskStatus);
        _result = new DailyTaskDB(_tmpId,_tmpTaskName,_tmpTaskCompletion,_tmpTaskStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if the mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DailyTaskDB> getAll() {
    final String _sql = "SELECT * FROM daily_task";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "taskName");
      final int _cursorIndexOfTaskCompletion = CursorUtil.getColumnIndexOrThrow(_cursor, "taskCompletion");
      final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "taskStatus");
      // The list is sized to the row count up front. With no ORDER BY, rows come in SQLite's own
      // order, and an empty table gives an empty list rather than null.
      final List<DailyTaskDB> _result = new ArrayList<DailyTaskDB>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DailyTaskDB _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpTaskName;
        if (_cursor.isNull(_cursorIndexOfTaskName)) {
          _tmpTaskName = null;
        } else {
          _tmpTaskName = _cursor.getString(_cursorIndexOfTaskName);
        }
        final int _tmpTaskCompletion;
        _tmpTaskCompletion = _cursor.getInt(_cursorIndexOfTaskCompletion);
        final int _tmpTaskStatus;
        _tmpTaskStatus = _cursor.getInt(_cursorIndexOfTaskStatus);
        _item = new DailyTaskDB(_tmpId,_tmpTaskName,_tmpTaskCompletion,_tmpTaskStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, because every field is an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
