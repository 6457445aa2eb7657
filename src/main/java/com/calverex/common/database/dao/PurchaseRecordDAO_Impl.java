/*
 * Reads and writes the purchase_record table for Kotlin suspend functions. Each method takes the
 * Continuation that the compiler adds and hands a Callable to CoroutinesRoom.execute, which runs
 * it on Room's executor and resumes the coroutine with the result or the exception. Writes set the
 * transaction flag and wrap their statement in an explicit begin, success and end. Both reads bind
 * their query and pass it to queryList, which maps every row and releases the query when it is
 * done.
 */
package com.calverex.common.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calverex.common.database.PurchaseRecordDB;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchaseRecordDAO_Impl implements PurchaseRecordDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PurchaseRecordDB> __insertionAdapterOfPurchaseRecordDB;

  private final EntityDeletionOrUpdateAdapter<PurchaseRecordDB> __updateAdapterOfPurchaseRecordDB;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public PurchaseRecordDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPurchaseRecordDB = new EntityInsertionAdapter<PurchaseRecordDB>(__db) {
      @Override
      public String createQuery() {
        // nullif maps an _id of 0 to NULL, so SQLite assigns a new key; a non-zero _id replaces
        // the whole row that has that key. For example, _id 0 adds a record, while _id 3
        // overwrites record 3.
        return "INSERT OR REPLACE INTO `purchase_record` (`_id`,`orderId`,`signature`,`purchaseData`,`product`,`statusCode`,`createTime`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PurchaseRecordDB value) {
        // The string columns are NOT NULL in the table, so a null value here makes the insert fail
        // and its transaction roll back.
        stmt.bindLong(1, value.get_id());
        if (value.getOrderId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrderId());
        }
        if (value.getSignature() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSignature());
        }
        if (value.getPurchaseData() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPurchaseData());
        }
        if (value.getProduct() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProduct());
        }
        stmt.bindLong(6, value.getStatusCode());
        stmt.bindLong(7, value.getCreateTime());
      }
    };
    this.__updateAdapterOfPurchaseRecordDB = new EntityDeletionOrUpdateAdapter<PurchaseRecordDB>(__db) {
      @Override
      public String createQuery() {
        // _id is bound first as the new value and eighth as the WHERE key. Every column is
        // rewritten, so the entity passed to updateStatus must carry all of the row's current
        // values, not only the new status.
        return "UPDATE OR ABORT `purchase_record` SET `_id` = ?,`orderId` = ?,`signature` = ?,`purchaseData` = ?,`product` = ?,`statusCode` = ?,`createTime` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PurchaseRecordDB value) {
        stmt.bindLong(1, value.get_id());
        if (value.getOrderId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrderId());
        }
        if (value.getSignature() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSignature());
        }
        if (value.getPurchaseData() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPurchaseData());
        }
        if (value.getProduct() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProduct());
        }
        stmt.bindLong(6, value.getStatusCode());
        stmt.bindLong(7, value.getCreateTime());
        stmt.bindLong(8, value.get_id());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM purchase_record";
        return _query;
      }
    };
  }

  @Override
  public Object addRecord(final PurchaseRecordDB entity, final Continuation<? super Unit> continuation) {
    // true runs the block on Room's transaction dispatcher. The explicit transaction inside makes
    // the insert all-or-nothing.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPurchaseRecordDB.insert(entity);
          __db.setTransactionSuccessful();
          // Unit is returned only after success is marked. If insert throws, endTransaction rolls
          // back and the exception resumes the coroutine.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateStatus(final PurchaseRecordDB entity, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Updates at most the one row whose _id matches. If no row has that key, nothing changes
          // and no error is raised.
          __updateAdapterOfPurchaseRecordDB.handle(entity);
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
        // The shared DELETE statement is borrowed for this call and returned in finally, even if
        // the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClear.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object queryByStatusCode(final int statusCode,
      final Continuation<? super List<PurchaseRecordDB>> continuation) {
    final String _sql = "SELECT * FROM purchase_record WHERE statusCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Only rows whose statusCode equals the argument come back. If none match, the result is an
    // empty list.
    _statement.bindLong(_argIndex, statusCode);
    return queryList(_statement, continuation);
  }

  @Override
  public Object getAll(final Continuation<? super List<PurchaseRecordDB>> continuation) {
    final String _sql = "SELECT * FROM purchase_record";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This query has no arguments. queryList releases it once the rows have been read.
    return queryList(_statement, continuation);
  }

  private Object queryList(final RoomSQLiteQuery _statement,
      final Continuation<? super List<PurchaseRecordDB>> continuation) {
    // The cancellation signal lets a cancelled coroutine stop the running query. false means the
    // read is not wrapped in a transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PurchaseRecordDB>>() {
      @Override
      public List<PurchaseRecordDB> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
          final int _cursorIndexOfPurchaseData = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseData");
          final int _cursorIndexOfProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "product");
          final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          // One PurchaseRecordDB is built for each row, in SQLite's order since there is no ORDER
          // BY.
          final List<PurchaseRecordDB> _result = new ArrayList<PurchaseRecordDB>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PurchaseRecordDB _item;
            final int _tmp_id;
            _tmp_id = _cursor.getInt(_cursorIndexOfId);
            final String _tmpOrderId;
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _tmpOrderId = null;
            } else {
              _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
            }
            final String _tmpSignature;
            if (_cursor.isNull(_cursorIndexOfSignature)) {
              _tmpSignature = null;
            } else {
              _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
            }
            final String _tmpPurchaseData;
            if (_cursor.isNull(_cursorIndexOfPurchaseData)) {
              _tmpPurchaseData = null;
            } else {
              _tmpPurchaseData = _cursor.getString(_cursorIndexOfPurchaseData);
            }
            final String _tmpProduct;
            if (_cursor.isNull(_cursorIndexOfProduct)) {
              _tmpProduct = null;
            } else {
              _tmpProduct = _cursor.getString(_cursorIndexOfProduct);
            }
            final int _tmpStatusCode;
            _tmpStatusCode = _cursor.getInt(_cursorIndexOfStatusCode);
            // createTime is read as a long, while _id and statusCode are read as int.
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            _item = new PurchaseRecordDB(_tmp_id,_tmpOrderId,_tmpSignature,_tmpPurchaseData,_tmpProduct,_tmpStatusCode,_tmpCreateTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The query is released only after the cursor is closed, so the pooled query is not
          // reused while rows are still being read.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Empty, because every field maps to an int, a long or a String without a converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
