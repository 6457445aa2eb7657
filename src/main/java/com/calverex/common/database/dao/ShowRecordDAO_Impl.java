/*
 * Room data-access implementation for ShowRecordDB rows, which hold an id, a recordName and an int
 * time. Inserting, clearing and deleting by name each run as suspend calls through
 * CoroutinesRoom.execute inside a database transaction. Reading returns the rows that match both a
 * name and a time value. The shared write statements are compiled once and reused, so each acquire
 * is paired with a release in a finally block.
 */
package com.calverex.common.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calverex.common.database.ShowRecordDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ShowRecordDAO_Impl implements ShowRecordDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ShowRecordDB> __insertionAdapterOfShowRecordDB;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRecord;

  public ShowRecordDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Field-to-column binding: index 1 is _id, 2 is recordName and 3 is time, matching the column
    // order in the INSERT text.
    this.__insertionAdapterOfShowRecordDB = new EntityInsertionAdapter<ShowRecordDB>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites a row whose _id already exists instead of failing. nullif turns an
        // _id of 0 into NULL so SQLite assigns a fresh rowid: an id of 0 adds a new row, while an
        // id of 5 replaces row 5.
        return "INSERT OR REPLACE INTO `ShowRecordDB` (`_id`,`recordName`,`time`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ShowRecordDB value) {
        stmt.bindLong(1, value.get_id());
        // A null recordName is stored as SQL NULL, not as an empty string.
        if (value.getRecordName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRecordName());
        }
        stmt.bindLong(3, value.getTime());
      }
    };
    // Has no parameters and removes every row in the table.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ShowRecordDB";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // When a null name is bound, recordName=NULL is never true in SQL, so nothing is deleted.
        final String _query = "DELETE FROM ShowRecordDB WHERE recordName=?";
        return _query;
      }
    };
  }

  @Override
  public Object insertRecord(final ShowRecordDB entity, final Continuation<? super Unit> continuation) {
    // The true flag runs the callable as a transaction. The Object result follows the Kotlin
    // suspend convention for the caller.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only when insert does not throw, so a failure makes
        // endTransaction roll the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfShowRecordDB.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object clear(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction starts, and the finally block always
        // hands it back for reuse.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction, so the statement stays held until the transaction
          // is finished.
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteRecord(final String projectName, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The name is bound before the transaction starts. The statement is shared, so it must be
        // released before another caller can acquire it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecord.acquire();
        int _argIndex = 1;
        if (projectName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, projectName);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteRecord.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getRecordList(final String projectName, final int today,
      final Continuation<? super List<ShowRecordDB>> continuation) {
    final String _sql = "SELECT * FROM ShowRecordDB WHERE recordName=? AND time=?";
    // Reserves a query with two argument slots. It is released only after the cursor has been
    // fully read, in the finally block of the callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null projectName matches no rows, for the same SQL NULL reason as deleteRecord.
    if (projectName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectName);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, today);
    // Lets cancellation of the calling coroutine abort a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means the read does not open a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ShowRecordDB>>() {
      @Override
      public List<ShowRecordDB> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per query, and the lookup throws if a column
          // is missing.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfRecordName = CursorUtil.getColumnIndexOrThrow(_cursor, "recordName");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          // The list is sized to the row count; when no rows match, an empty list is returned
          // rather than null.
          final List<ShowRecordDB> _result = new ArrayList<ShowRecordDB>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ShowRecordDB _item;
            final int _tmp_id;
            _tmp_id = _cursor.getInt(_cursorIndexOfId);
            final String _tmpRecordName;
            if (_cursor.isNull(_cursorIndexOfRecordName)) {
              _tmpRecordName = null;
            } else {
              _tmpRecordName = _cursor.getString(_cursorIndexOfRecordName);
            }
            final int _tmpTime;
            _tmpTime = _cursor.getInt(_cursorIndexOfTime);
            _item = new ShowRecordDB(_tmp_id,_tmpRecordName,_tmpTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the query released even when mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns an empty list because this DAO uses no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
