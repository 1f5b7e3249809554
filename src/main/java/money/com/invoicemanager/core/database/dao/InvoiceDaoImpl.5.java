package money.com.invoicemanager.core.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import money.com.invoicemanager.core.model.invoice.InvoiceVerifyStatus;
import invoice.resource.InvoiceEntity;

import data.converter.InstantConverter;
import data.converter.LocalDateConverter;
import data.converter.VerifyStatusConverter;

/**
 * This is a Room DAO over rec_table. Reads rebuild InvoiceEntity rows column by column. Writes run
 * inside explicit transactions.
 */
public final class InvoiceDaoImpl implements InvoiceDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<InvoiceEntity> __insertionAdapterOfInvoiceEntity;

  /**
   * These converters are created once per DAO instance and reused for every row that is read.
   */
  public final LocalDateConverter __localDateConverter = new LocalDateConverter();

  public final InstantConverter __instantConverter = new InstantConverter();

  public final VerifyStatusConverter __verifyStatusConverter = new VerifyStatusConverter();

  /**
   * Each SharedSQLiteStatement compiles its SQL once and is reused across calls. A caller must
   * release it after each use before it can be acquired again.
   */
  public final SharedSQLiteStatement __firstPreparedStmt;

  public final SharedSQLiteStatement __secondPreparedStmt;

  public final SharedSQLiteStatement __thirdPreparedStmt;

  public final SharedSQLiteStatement __fourthPreparedStmt;

  public final SharedSQLiteStatement __fifthPreparedStmt;

  public final SharedSQLiteStatement __sixthPreparedStmt;

  public final SharedSQLiteStatement __seventhPreparedStmt;

  public final SharedSQLiteStatement __eighthPreparedStmt;

  public final SharedSQLiteStatement __ninthPreparedStmt;

  public final SharedSQLiteStatement __tenthPreparedStmt;

  @Override
  public Object getInvoicesByMonth(final String month, final Continuation<? super List<InvoiceEntity>> $completion) {
    // The pattern is '%' + month + '%', so the argument can match anywhere inside the stored
    // i_date text, not only at its start. For example, "03" matches any date text that contains
    // "03" in any position. i_type and i_date are sorted as text, descending.
    final String _sql = "SELECT * FROM rec_table WHERE i_date LIKE '%' || ? || '%' ORDER BY i_type DESC, i_date DESC";
    // The second argument, 1, is the number of "?" placeholders in _sql. It must change whenever a
    // parameter is added or removed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null month binds SQL NULL. Concatenating NULL yields NULL, and LIKE NULL matches nothing,
    // so the result is an empty list rather than every row.
    if (month == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, month);
    }
    // The signal lets cancelling the calling coroutine abort a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means this read does not run on Room's transaction executor and is not wrapped in a
    // transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<InvoiceEntity>>() {
      @Override
      public List<InvoiceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(InvoiceDaoImpl.getDatabase(InvoiceDaoImpl.this), _statement, false, null);
        try {
          // Column indexes are looked up once, before the loop. getColumnIndexOrThrow fails with
          // an exception if rec_table no longer has one of these columns, so renaming a column in
          // the entity means updating these names too.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfIMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "i_money");
          final int _cursorIndexOfIDate = CursorUtil.getColumnIndexOrThrow(_cursor, "i_date");
          final int _cursorIndexOfIRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "i_remark");
          final int _cursorIndexOfICreate = CursorUtil.getColumnIndexOrThrow(_cursor, "i_create");
          final int _cursorIndexOfIType = CursorUtil.getColumnIndexOrThrow(_cursor, "i_type");
          final int _cursorIndexOfIInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "i_invoice");
          final int _cursorIndexOfIRandomNo = CursorUtil.getColumnIndexOrThrow(_cursor, "i_random_no");
          final int _cursorIndexOfISellerName = CursorUtil.getColumnIndexOrThrow(_cursor, "i_seller_name");
          final int _cursorIndexOfIInvPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "i_inv_period");
          final int _cursorIndexOfIRev1 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_rev1");
          final int _cursorIndexOfIRev2 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_rev2");
          final int _cursorIndexOfIRev3 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_rev3");
          final int _cursorIndexOfIEinvoiceJson = CursorUtil.getColumnIndexOrThrow(_cursor, "i_einvoice_json");
          final int _cursorIndexOfICarrierId2 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_carrier_id2");
          final int _cursorIndexOfICarrierType = CursorUtil.getColumnIndexOrThrow(_cursor, "i_carrier_type");
          final int _cursorIndexOfIRev6 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_rev6");
          final int _cursorIndexOfIAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "i_account");
          final int _cursorIndexOfIGps = CursorUtil.getColumnIndexOrThrow(_cursor, "i_gps");
          final int _cursorIndexOfIItem = CursorUtil.getColumnIndexOrThrow(_cursor, "i_item");
          final int _cursorIndexOfIKind = CursorUtil.getColumnIndexOrThrow(_cursor, "i_kind");
          final int _cursorIndexOfIKinds = CursorUtil.getColumnIndexOrThrow(_cursor, "i_kinds");
          final int _cursorIndexOfIPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "i_photo");
          final int _cursorIndexOfIRate = CursorUtil.getColumnIndexOrThrow(_cursor, "i_rate");
          final int _cursorIndexOfISyncid = CursorUtil.getColumnIndexOrThrow(_cursor, "i_syncid");
          final int _cursorIndexOfIExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext1");
          final int _cursorIndexOfIExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext2");
          final int _cursorIndexOfIExt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext3");
          final int _cursorIndexOfIExt4 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext4");
          final int _cursorIndexOfIExt5 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext5");
          final int _cursorIndexOfIExt6 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext6");
          final int _cursorIndexOfIExt7 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext7");
          final int _cursorIndexOfIExt8 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext8");
          final int _cursorIndexOfIExt9 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext9");
          // The list is pre-sized to the cursor's row count. An empty result leaves it empty, not
          // null.
          final List<InvoiceEntity> _result = new ArrayList<InvoiceEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // The isNull check keeps a NULL _id as a null Long. Without it, getLong would read
            // NULL as 0 and the entity would carry id 0.
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpIMoney;
            if (_cursor.isNull(_cursorIndexOfIMoney)) {
              _tmpIMoney = null;
            } else {
              _tmpIMoney = _cursor.getString(_cursorIndexOfIMoney);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfIDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfIDate);
            }
            // The converter receives null when i_date is NULL, so parseDate must accept a null
            // argument.
            final LocalDate _tmpIDate = InvoiceDaoImpl.getLocalDateConverter(InvoiceDaoImpl.this).parseDate(_tmp);
            final String _tmpIRemark;
            if (_cursor.isNull(_cursorIndexOfIRemark)) {
              _tmpIRemark = null;
            } else {
              _tmpIRemark = _cursor.getString(_cursorIndexOfIRemark);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfICreate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfICreate);
            }
            // The converter receives null when i_create is NULL, so parseInstant must accept a
            // null argument.
            final Instant _tmpICreate = InvoiceDaoImpl.getInstantConverter(InvoiceDaoImpl.this).parseInstant(_tmp_1);
            final String _tmpIType;
            if (_cursor.isNull(_cursorIndexOfIType)) {
              _tmpIType = null;
            } else {
              _tmpIType = _cursor.getString(_cursorIndexOfIType);
            }
            final String _tmpIInvoice;
            if (_cursor.isNull(_cursorIndexOfIInvoice)) {
              _tmpIInvoice = null;
            } else {
              _tmpIInvoice = _cursor.getString(_cursorIndexOfIInvoice);
            }
            final String _tmpIRandomNo;
            if (_cursor.isNull(_cursorIndexOfIRandomNo)) {
              _tmpIRandomNo = null;
            } else {
              _tmpIRandomNo = _cursor.getString(_cursorIndexOfIRandomNo);
            }
            final String _tmpISellerName;
            if (_cursor.isNull(_cursorIndexOfISellerName)) {
              _tmpISellerName = null;
            } else {
              _tmpISellerName = _cursor.getString(_cursorIndexOfISellerName);
            }
            final String _tmpIInvPeriod;
            if (_cursor.isNull(_cursorIndexOfIInvPeriod)) {
              _tmpIInvPeriod = null;
            } else {
              _tmpIInvPeriod = _cursor.getString(_cursorIndexOfIInvPeriod);
            }
            final String _tmpIRev1;
            if (_cursor.isNull(_cursorIndexOfIRev1)) {
              _tmpIRev1 = null;
            } else {
              _tmpIRev1 = _cursor.getString(_cursorIndexOfIRev1);
            }
            final String _tmpIRev2;
            if (_cursor.isNull(_cursorIndexOfIRev2)) {
              _tmpIRev2 = null;
            } else {
              _tmpIRev2 = _cursor.getString(_cursorIndexOfIRev2);
            }
            final String _tmpIRev3;
            if (_cursor.isNull(_cursorIndexOfIRev3)) {
              _tmpIRev3 = null;
            } else {
              _tmpIRev3 = _cursor.getString(_cursorIndexOfIRev3);
            }
            final String _tmpIEinvoiceJson;
            if (_cursor.isNull(_cursorIndexOfIEinvoiceJson)) {
              _tmpIEinvoiceJson = null;
            } else {
              _tmpIEinvoiceJson = _cursor.getString(_cursorIndexOfIEinvoiceJson);
            }
            final String _tmpICarrierId2;
            if (_cursor.isNull(_cursorIndexOfICarrierId2)) {
              _tmpICarrierId2 = null;
            } else {
              _tmpICarrierId2 = _cursor.getString(_cursorIndexOfICarrierId2);
            }
            final String _tmpICarrierType;
            if (_cursor.isNull(_cursorIndexOfICarrierType)) {
              _tmpICarrierType = null;
            } else {
              _tmpICarrierType = _cursor.getString(_cursorIndexOfICarrierType);
            }
            final String _tmpIRev6;
            if (_cursor.isNull(_cursorIndexOfIRev6)) {
              _tmpIRev6 = null;
            } else {
              _tmpIRev6 = _cursor.getString(_cursorIndexOfIRev6);
            }
            final String _tmpIAccount;
            if (_cursor.isNull(_cursorIndexOfIAccount)) {
              _tmpIAccount = null;
            } else {
              _tmpIAccount = _cursor.getString(_cursorIndexOfIAccount);
            }
            final String _tmpIGps;
            if (_cursor.isNull(_cursorIndexOfIGps)) {
              _tmpIGps = null;
            } else {
              _tmpIGps = _cursor.getString(_cursorIndexOfIGps);
            }
            final String _tmpIItem;
            if (_cursor.isNull(_cursorIndexOfIItem)) {
              _tmpIItem = null;
            } else {
              _tmpIItem = _cursor.getString(_cursorIndexOfIItem);
            }
            final String _tmpIKind;
            if (_cursor.isNull(_cursorIndexOfIKind)) {
              _tmpIKind = null;
            } else {
              _tmpIKind = _cursor.getString(_cursorIndexOfIKind);
            }
            final String _tmpIKinds;
            if (_cursor.isNull(_cursorIndexOfIKinds)) {
              _tmpIKinds = null;
            } else {
              _tmpIKinds = _cursor.getString(_cursorIndexOfIKinds);
            }
            final String _tmpIPhoto;
            if (_cursor.isNull(_cursorIndexOfIPhoto)) {
              _tmpIPhoto = null;
            } else {
              _tmpIPhoto = _cursor.getString(_cursorIndexOfIPhoto);
            }
            final String _tmpIRate;
            if (_cursor.isNull(_cursorIndexOfIRate)) {
              _tmpIRate = null;
            } else {
              _tmpIRate = _cursor.getString(_cursorIndexOfIRate);
            }
            final String _tmpISyncid;
            if (_cursor.isNull(_cursorIndexOfISyncid)) {
              _tmpISyncid = null;
            } else {
              _tmpISyncid = _cursor.getString(_cursorIndexOfISyncid);
            }
            final String _tmpIExt1;
            if (_cursor.isNull(_cursorIndexOfIExt1)) {
              _tmpIExt1 = null;
            } else {
              _tmpIExt1 = _cursor.getString(_cursorIndexOfIExt1);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIExt2)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfIExt2);
            }
            // i_ext2 is stored as text and turned into an InvoiceVerifyStatus here. fromText
            // receives null when the column is NULL.
            final InvoiceVerifyStatus _tmpIExt2 = InvoiceDaoImpl.getVerifyStatusConverter(InvoiceDaoImpl.this).fromText(_tmp_2);
            final String _tmpIExt3;
            if (_cursor.isNull(_cursorIndexOfIExt3)) {
              _tmpIExt3 = null;
            } else {
              _tmpIExt3 = _cursor.getString(_cursorIndexOfIExt3);
            }
            final String _tmpIExt4;
            if (_cursor.isNull(_cursorIndexOfIExt4)) {
              _tmpIExt4 = null;
            } else {
              _tmpIExt4 = _cursor.getString(_cursorIndexOfIExt4);
            }
            final String _tmpIExt5;
            if (_cursor.isNull(_cursorIndexOfIExt5)) {
              _tmpIExt5 = null;
            } else {
              _tmpIExt5 = _cursor.getString(_cursorIndexOfIExt5);
            }
            final String _tmpIExt6;
            if (_cursor.isNull(_cursorIndexOfIExt6)) {
              _tmpIExt6 = null;
            } else {
              _tmpIExt6 = _cursor.getString(_cursorIndexOfIExt6);
            }
            final String _tmpIExt7;
            if (_cursor.isNull(_cursorIndexOfIExt7)) {
              _tmpIExt7 = null;
            } else {
              _tmpIExt7 = _cursor.getString(_cursorIndexOfIExt7);
            }
            final String _tmpIExt8;
            if (_cursor.isNull(_cursorIndexOfIExt8)) {
              _tmpIExt8 = null;
            } else {
              _tmpIExt8 = _cursor.getString(_cursorIndexOfIExt8);
            }
            final String _tmpIExt9;
            if (_cursor.isNull(_cursorIndexOfIExt9)) {
              _tmpIExt9 = null;
            } else {
              _tmpIExt9 = _cursor.getString(_cursorIndexOfIExt9);
            }
            // The argument order must match the InvoiceEntity constructor exactly. Most parameters
            // are Strings, so swapping two of them still compiles and silently stores values in
            // the wrong fields.
            _result.add(new InvoiceEntity(_tmpId,_tmpIMoney,_tmpIDate,_tmpIRemark,_tmpICreate,_tmpIType,_tmpIInvoice,_tmpIRandomNo,_tmpISellerName,_tmpIInvPeriod,_tmpIRev1,_tmpIRev2,_tmpIRev3,_tmpIEinvoiceJson,_tmpICarrierId2,_tmpICarrierType,_tmpIRev6,_tmpIAccount,_tmpIGps,_tmpIItem,_tmpIKind,_tmpIKinds,_tmpIPhoto,_tmpIRate,_tmpISyncid,_tmpIExt1,_tmpIExt2,_tmpIExt3,_tmpIExt4,_tmpIExt5,_tmpIExt6,_tmpIExt7,_tmpIExt8,_tmpIExt9));
          }
          return _result;
        } finally {
          // The cursor is closed before the statement is released. release() hands the
          // RoomSQLiteQuery back to Room's pool, so the statement must not be touched after this
          // point.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final InvoiceEntity invoice, final Continuation<? super Unit> $completion) {
    // true sends this write to Room's transaction executor, so it does not interleave with other
    // transactional writes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Writes follow the Android pattern begin, mark successful, end. If upsert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back.
        InvoiceDaoImpl.getDatabase(InvoiceDaoImpl.this).beginTransaction();
        try {
          InvoiceDaoImpl.getUpsertionAdapter(InvoiceDaoImpl.this).upsert(invoice);
          // This must be the last statement before the return. Any work placed after it would be
          // committed even if that work throws.
          InvoiceDaoImpl.getDatabase(InvoiceDaoImpl.this).setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction must run on every path, including exceptions. Otherwise the connection
          // stays inside an open transaction.
          InvoiceDaoImpl.getDatabase(InvoiceDaoImpl.this).endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertInvoiceValues(final String id, final String date, final String buyerId,
      final String sellerName, final String invoiceNumber, final String randomNum,
      final String amount, final String taxAmount, final String totalAmount,
      final String taxType, final String currency, final String rawJson,
      final String carrierType, final String carrierId2, final boolean isMonth,
      final String syncId, final String remark, final Continuation<? super Long> $completion) {
    // The body is the interface's default implementation. Wrapping it in withTransaction makes
    // every write it performs commit or roll back together, and that includes the Long it returns.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> InvoiceDao.DefaultImpls.insertInvoiceValues(InvoiceDaoImpl.this, id, date, buyerId, sellerName, invoiceNumber, randomNum, amount, taxAmount, totalAmount, taxType, currency, rawJson, carrierType, carrierId2, isMonth, syncId, remark, __cont), $completion);
  }

  @Override
  public Object update(final InvoiceEntity invoice, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        InvoiceDaoImpl.getDatabase(InvoiceDaoImpl.this).beginTransaction();
        try {
          InvoiceDaoImpl.getDeletionAdapter(InvoiceDaoImpl.this).handle(invoice);
          InvoiceDaoImpl.getDatabase(InvoiceDaoImpl.this).setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          InvoiceDaoImpl.getDatabase(InvoiceDaoImpl.this).endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateAll(final List<InvoiceEntity> invoices, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        InvoiceDaoImpl.getDatabase(InvoiceDaoImpl.this).beginTransaction();
        try {
          InvoiceDaoImpl.getDeletionAdapter(InvoiceDaoImpl.this).handleMultiple(invoices);
          InvoiceDaoImpl.getDatabase(InvoiceDaoImpl.this).setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          InvoiceDaoImpl.getDatabase(InvoiceDaoImpl.this).endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Returns the total number of rows in rec_table. An empty table yields 0, never null.
   */
  @Override
  public Object countAll(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM rec_table";
    // The query has no placeholders, so the argument count is 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(InvoiceDaoImpl.getDatabase(InvoiceDaoImpl.this), _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always yields exactly one row. The 0 branch runs only if the cursor is
          // unexpectedly empty.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object countByPeriod(final String period, final Continuation<? super Integer> $completion) {
    // Only rows whose i_random_no is exactly the text '0000' are counted. A NULL period binds
    // NULL, and "i_inv_period = NULL" is never true, so the count is 0.
    final String _sql = "SELECT COUNT(*) FROM rec_table WHERE i_random_no = '0000' AND i_inv_period = ?";
    // The single placeholder is the period, bound at index 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (period == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, period);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(InvoiceDaoImpl.getDatabase(InvoiceDaoImpl.this), _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) returns a single row even when nothing matches. In that case the value read
          // here is 0.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAndGetId(final InvoiceEntity invoice, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The row is inserted and its id is read inside one transaction. The returned id belongs
        // to this insert.
        InvoiceDaoImpl.getDatabase(InvoiceDaoImpl.this).beginTransaction();
        try {
          // The value returned is the row id that the insertion adapter reports for this entity.
          long _tmpResult = InvoiceDaoImpl.getInsertionAdapter(InvoiceDaoImpl.this).insertAndReturnId(invoice);
          InvoiceDaoImpl.getDatabase(InvoiceDaoImpl.this).setTransactionSuccessful();
          return _tmpResult;
        } finally {
          InvoiceDaoImpl.getDatabase(InvoiceDaoImpl.this).endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getInvoicesBySellerAndMonth(final String sellerName, final String month,
      final Continuation<? super List<InvoiceEntity>> $completion) {
    // One row is returned per distinct i_invoice. For each group, SQLite fills the other columns
    // from one row of that group, and the query does not control which row. All rows with a NULL
    // i_invoice fall into a single group. i_date must start with the month argument. i_date is
    // compared as text, so the ASC order is chronological only if the stored date text sorts that
    // way.
    final String _sql = "\n"
            + "        SELECT * FROM rec_table \n"
            + "        WHERE i_seller_name = ? AND i_date LIKE ? || '%'\n"
            + "        GROUP BY i_invoice\n"
            + "        ORDER BY i_date ASC\n"
            + "    ";
    // There are two placeholders: sellerName is bound to index 1 and month to index 2. Binding
    // indexes in SQLite start at 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null sellerName binds NULL, and "= NULL" never matches, so a null seller always returns an
    // empty list.
    if (sellerName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sellerName);
    }
    _argIndex = 2;
    // A null month makes the pattern NULL, which also returns no rows.
    if (month == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, month);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<InvoiceEntity>>() {
      @Override
      public List<InvoiceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(InvoiceDaoImpl.getDatabase(InvoiceDaoImpl.this), _statement, false, null);
        try {
          // The indexes are resolved by name, not position, so the GROUP BY and SELECT * column
          // order does not matter. A missing column throws an exception before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfIMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "i_money");
          final int _cursorIndexOfIDate = CursorUtil.getColumnIndexOrThrow(_cursor, "i_date");
          final int _cursorIndexOfIRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "i_remark");
          final int _cursorIndexOfICreate = CursorUtil.getColumnIndexOrThrow(_cursor, "i_create");
          final int _cursorIndexOfIType = CursorUtil.getColumnIndexOrThrow(_cursor, "i_type");
          final int _cursorIndexOfIInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "i_invoice");
          final int _cursorIndexOfIRandomNo = CursorUtil.getColumnIndexOrThrow(_cursor, "i_random_no");
          final int _cursorIndexOfISellerName = CursorUtil.getColumnIndexOrThrow(_cursor, "i_seller_name");
          final int _cursorIndexOfIInvPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "i_inv_period");
          final int _cursorIndexOfIRev1 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_rev1");
          final int _cursorIndexOfIRev2 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_rev2");
          final int _cursorIndexOfIRev3 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_rev3");
          final int _cursorIndexOfIEinvoiceJson = CursorUtil.getColumnIndexOrThrow(_cursor, "i_einvoice_json");
          final int _cursorIndexOfICarrierId2 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_carrier_id2");
          final int _cursorIndexOfICarrierType = CursorUtil.getColumnIndexOrThrow(_cursor, "i_carrier_type");
          final int _cursorIndexOfIRev6 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_rev6");
          final int _cursorIndexOfIAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "i_account");
          final int _cursorIndexOfIGps = CursorUtil.getColumnIndexOrThrow(_cursor, "i_gps");
          final int _cursorIndexOfIItem = CursorUtil.getColumnIndexOrThrow(_cursor, "i_item");
          final int _cursorIndexOfIKind = CursorUtil.getColumnIndexOrThrow(_cursor, "i_kind");
          final int _cursorIndexOfIKinds = CursorUtil.getColumnIndexOrThrow(_cursor, "i_kinds");
          final int _cursorIndexOfIPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "i_photo");
          final int _cursorIndexOfIRate = CursorUtil.getColumnIndexOrThrow(_cursor, "i_rate");
          final int _cursorIndexOfISyncid = CursorUtil.getColumnIndexOrThrow(_cursor, "i_syncid");
          final int _cursorIndexOfIExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext1");
          final int _cursorIndexOfIExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext2");
          final int _cursorIndexOfIExt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext3");
          final int _cursorIndexOfIExt4 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext4");
          final int _cursorIndexOfIExt5 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext5");
          final int _cursorIndexOfIExt6 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext6");
          final int _cursorIndexOfIExt7 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext7");
          final int _cursorIndexOfIExt8 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext8");
          final int _cursorIndexOfIExt9 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext9");
          final List<InvoiceEntity> _result = new ArrayList<InvoiceEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpIMoney;
            if (_cursor.isNull(_cursorIndexOfIMoney)) {
              _tmpIMoney = null;
            } else {
              _tmpIMoney = _cursor.getString(_cursorIndexOfIMoney);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfIDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfIDate);
            }
            final LocalDate _tmpIDate = InvoiceDaoImpl.getLocalDateConverter(InvoiceDaoImpl.this).parseDate(_tmp);
            final String _tmpIRemark;
            if (_cursor.isNull(_cursorIndexOfIRemark)) {
              _tmpIRemark = null;
            } else {
              _tmpIRemark = _cursor.getString(_cursorIndexOfIRemark);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfICreate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfICreate);
            }
            final Instant _tmpICreate = InvoiceDaoImpl.getInstantConverter(InvoiceDaoImpl.this).parseInstant(_tmp_1);
            final String _tmpIType;
            if (_cursor.isNull(_cursorIndexOfIType)) {
              _tmpIType = null;
            } else {
              _tmpIType = _cursor.getString(_cursorIndexOfIType);
            }
            final String _tmpIInvoice;
            if (_cursor.isNull(_cursorIndexOfIInvoice)) {
              _tmpIInvoice = null;
            } else {
              _tmpIInvoice = _cursor.getString(_cursorIndexOfIInvoice);
            }
            final String _tmpIRandomNo;
            if (_cursor.isNull(_cursorIndexOfIRandomNo)) {
              _tmpIRandomNo = null;
            } else {
              _tmpIRandomNo = _cursor.getString(_cursorIndexOfIRandomNo);
            }
            final String _tmpISellerName;
            if (_cursor.isNull(_cursorIndexOfISellerName)) {
              _tmpISellerName = null;
            } else {
              _tmpISellerName = _cursor.getString(_cursorIndexOfISellerName);
            }
            final String _tmpIInvPeriod;
            if (_cursor.isNull(_cursorIndexOfIInvPeriod)) {
              _tmpIInvPeriod = null;
            } else {
              _tmpIInvPeriod = _cursor.getString(_cursorIndexOfIInvPeriod);
            }
            final String _tmpIRev1;
            if (_cursor.isNull(_cursorIndexOfIRev1)) {
              _tmpIRev1 = null;
            } else {
              _tmpIRev1 = _cursor.getString(_cursorIndexOfIRev1);
            }
            final String _tmpIRev2;
            if (_cursor.isNull(_cursorIndexOfIRev2)) {
              _tmpIRev2 = null;
            } else {
              _tmpIRev2 = _cursor.getString(_cursorIndexOfIRev2);
            }
            final String _tmpIRev3;
            if (_cursor.isNull(_cursorIndexOfIRev3)) {
              _tmpIRev3 = null;
            } else {
              _tmpIRev3 = _cursor.getString(_cursorIndexOfIRev3);
            }
            final String _tmpIEinvoiceJson;
            if (_cursor.isNull(_cursorIndexOfIEinvoiceJson)) {
              _tmpIEinvoiceJson = null;
            } else {
              _tmpIEinvoiceJson = _cursor.getString(_cursorIndexOfIEinvoiceJson);
            }
            final String _tmpICarrierId2;
            if (_cursor.isNull(_cursorIndexOfICarrierId2)) {
              _tmpICarrierId2 = null;
            } else {
              _tmpICarrierId2 = _cursor.getString(_cursorIndexOfICarrierId2);
            }
            final String _tmpICarrierType;
            if (_cursor.isNull(_cursorIndexOfICarrierType)) {
              _tmpICarrierType = null;
            } else {
              _tmpICarrierType = _cursor.getString(_cursorIndexOfICarrierType);
            }
            final String _tmpIRev6;
            if (_cursor.isNull(_cursorIndexOfIRev6)) {
              _tmpIRev6 = null;
            } else {
              _tmpIRev6 = _cursor.getString(_cursorIndexOfIRev6);
            }
            final String _tmpIAccount;
            if (_cursor.isNull(_cursorIndexOfIAccount)) {
              _tmpIAccount = null;
            } else {
              _tmpIAccount = _cursor.getString(_cursorIndexOfIAccount);
            }
            final String _tmpIGps;
            if (_cursor.isNull(_cursorIndexOfIGps)) {
              _tmpIGps = null;
            } else {
              _tmpIGps = _cursor.getString(_cursorIndexOfIGps);
            }
            final String _tmpIItem;
            if (_cursor.isNull(_cursorIndexOfIItem)) {
              _tmpIItem = null;
            } else {
              _tmpIItem = _cursor.getString(_cursorIndexOfIItem);
            }
            final String _tmpIKind;
            if (_cursor.isNull(_cursorIndexOfIKind)) {
              _tmpIKind = null;
            } else {
              _tmpIKind = _cursor.getString(_cursorIndexOfIKind);
            }
            final String _tmpIKinds;
            if (_cursor.isNull(_cursorIndexOfIKinds)) {
              _tmpIKinds = null;
            } else {
              _tmpIKinds = _cursor.getString(_cursorIndexOfIKinds);
            }
            final String _tmpIPhoto;
            if (_cursor.isNull(_cursorIndexOfIPhoto)) {
              _tmpIPhoto = null;
            } else {
              _tmpIPhoto = _cursor.getString(_cursorIndexOfIPhoto);
            }
            final String _tmpIRate;
            if (_cursor.isNull(_cursorIndexOfIRate)) {
              _tmpIRate = null;
            } else {
              _tmpIRate = _cursor.getString(_cursorIndexOfIRate);
            }
            final String _tmpISyncid;
            if (_cursor.isNull(_cursorIndexOfISyncid)) {
              _tmpISyncid = null;
            } else {
              _tmpISyncid = _cursor.getString(_cursorIndexOfISyncid);
            }
            final String _tmpIExt1;
            if (_cursor.isNull(_cursorIndexOfIExt1)) {
              _tmpIExt1 = null;
            } else {
              _tmpIExt1 = _cursor.getString(_cursorIndexOfIExt1);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIExt2)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfIExt2);
            }
            final InvoiceVerifyStatus _tmpIExt2 = InvoiceDaoImpl.getVerifyStatusConverter(InvoiceDaoImpl.this).fromText(_tmp_2);
            final String _tmpIExt3;
            if (_cursor.isNull(_cursorIndexOfIExt3)) {
              _tmpIExt3 = null;
            } else {
              _tmpIExt3 = _cursor.getString(_cursorIndexOfIExt3);
            }
            final String _tmpIExt4;
            if (_cursor.isNull(_cursorIndexOfIExt4)) {
              _tmpIExt4 = null;
            } else {
              _tmpIExt4 = _cursor.getString(_cursorIndexOfIExt4);
            }
            final String _tmpIExt5;
            if (_cursor.isNull(_cursorIndexOfIExt5)) {
              _tmpIExt5 = null;
            } else {
              _tmpIExt5 = _cursor.getString(_cursorIndexOfIExt5);
            }
            final String _tmpIExt6;
            if (_cursor.isNull(_cursorIndexOfIExt6)) {
              _tmpIExt6 = null;
            } else {
              _tmpIExt6 = _cursor.getString(_cursorIndexOfIExt6);
            }
            final String _tmpIExt7;
            if (_cursor.isNull(_cursorIndexOfIExt7)) {
              _tmpIExt7 = null;
            } else {
              _tmpIExt7 = _cursor.getString(_cursorIndexOfIExt7);
            }
            final String _tmpIExt8;
            if (_cursor.isNull(_cursorIndexOfIExt8)) {
              _tmpIExt8 = null;
            } else {
              _tmpIExt8 = _cursor.getString(_cursorIndexOfIExt8);
            }
            final String _tmpIExt9;
            if (_cursor.isNull(_cursorIndexOfIExt9)) {
              _tmpIExt9 = null;
            } else {
              _tmpIExt9 = _cursor.getString(_cursorIndexOfIExt9);
            }
            // The argument order must match the InvoiceEntity constructor. Adjacent String
            // parameters can be swapped without a compile error.
            _result.add(new InvoiceEntity(_tmpId,_tmpIMoney,_tmpIDate,_tmpIRemark,_tmpICreate,_tmpIType,_tmpIInvoice,_tmpIRandomNo,_tmpISellerName,_tmpIInvPeriod,_tmpIRev1,_tmpIRev2,_tmpIRev3,_tmpIEinvoiceJson,_tmpICarrierId2,_tmpICarrierType,_tmpIRev6,_tmpIAccount,_tmpIGps,_tmpIItem,_tmpIKind,_tmpIKinds,_tmpIPhoto,_tmpIRate,_tmpISyncid,_tmpIExt1,_tmpIExt2,_tmpIExt3,_tmpIExt4,_tmpIExt5,_tmpIExt6,_tmpIExt7,_tmpIExt8,_tmpIExt9));
          }
          return _result;
        } finally {
          // Both cleanups run even if a converter throws while rows are being read, so the pooled
          // statement is never leaked.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<InvoiceEntity> invoices, final Continuation<? super Unit> $completion) {
    // Every insert made by insertInvoiceList runs inside one transaction. If one insert fails,
    // none of the list is kept.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> insertInvoiceList(invoices, __cont), $completion);
  }
}
