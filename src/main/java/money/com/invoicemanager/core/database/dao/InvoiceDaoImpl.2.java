package money.com.invoicemanager.core.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.l_2;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import money.com.invoicemanager.core.model.invoice.InvoiceVerifyStatus;

import invoice.resource.InvoiceEntity;
import invoice.resource.InvoiceHotspotAnalyticsChartItemResource;

import data.converter.LocalDateConverter;
import data.converter.VerifyStatusConverter;

/**
 * Room data access for rec_table. Each method takes a Continuation and returns Object, which is
 * the Kotlin suspend convention: the work runs through CoroutinesRoom.execute and the result
 * reaches the caller through $completion. Reads pass false and a cancellation signal. Writes pass
 * true and open their own transaction around a pooled statement.
 */
public final class InvoiceDaoImpl implements InvoiceDao {
  public final LocalDateConverter localDateConverter = new LocalDateConverter();

  public final VerifyStatusConverter statusConverter = new VerifyStatusConverter();

  public final RoomDatabase __db;

  public final l_2<InvoiceEntity> __insertionAdapterOfInvoiceEntity;

  public final SharedSQLiteStatement __updateStatement;

  public final SharedSQLiteStatement __updateStatement_1;

  /**
   * Returns at most six seller rows. The inner query first groups rec_table by i_invoice, so an
   * invoice number stored in several rows counts once toward times and adds only one i_money to
   * sum. SQLite takes i_date, i_money and i_seller_name from one row of each such group. Rows with
   * a NULL seller name form a single group and come back as an item with a null name.
   */
  @Override
  public Object getMonthlyRecords(final String datePrefix, final boolean sortByCount,
      final Continuation<? super List<InvoiceHotspotAnalyticsChartItemResource>> $completion) {
    // Top six sellers for the date prefix, ordered by visit count or by total amount.
    final String _sql = "\n"
        + "        SELECT i_seller_name, COUNT(*) AS times, SUM(i_money) AS sum\n"
        + "        FROM (SELECT i_invoice, i_date, i_money, i_seller_name FROM rec_table GROUP BY i_invoice) AS a\n"
        + "        WHERE i_date LIKE ? || '%'\n"
        + "        GROUP By i_seller_name\n"
        + "        ORDER BY \n"
        + "            CASE WHEN ? THEN times ELSE sum END DESC,\n"
        + "            CASE WHEN ? THEN sum ELSE times END DESC\n"
        + "        LIMIT 6\n"
        + "    ";
    // There are three placeholders: the prefix, then the same sort flag twice. Each ? is bound by
    // position and cannot be referenced a second time.
    final int _argCount = 3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null prefix makes NULL || '%' NULL, so LIKE matches no row and the result is an empty
    // list. An empty prefix becomes '%' and matches every non-null date. LIKE also treats '%' and
    // '_' inside the prefix as wildcards and ignores ASCII case.
    if (datePrefix == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, datePrefix);
    }
    _argIndex = 2;
    // SQLite has no boolean type, so the flag goes in as 1 or 0, which CASE WHEN reads as true or
    // false. For example, true orders by times DESC and then by sum DESC as the tie-break. False
    // orders by sum DESC and then by times DESC.
    final int _tmp = sortByCount ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    // This must stay equal to the value at position 2. If the two differed, both sort keys would
    // name the same column.
    final int _tmp_1 = sortByCount ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means the query does not run inside a transaction. The cancellation signal lets a
    // cancelled coroutine abort the running query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<InvoiceHotspotAnalyticsChartItemResource>>() {
      @Override
      public List<InvoiceHotspotAnalyticsChartItemResource> call() {
        final Cursor _cursor = DBUtil.query(InvoiceDaoImpl.getDatabase(InvoiceDaoImpl.this), _statement, false, null);
        try {
          final List<InvoiceHotspotAnalyticsChartItemResource> _result = new ArrayList<InvoiceHotspotAnalyticsChartItemResource>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final InvoiceHotspotAnalyticsChartItemResource _item;
            final String _tmpSellerName;
            // Columns are read by position, 0 to 2 in SELECT list order. Reordering or inserting
            // columns in the SELECT shifts these reads.
            if (_cursor.isNull(0)) {
              _tmpSellerName = null;
            } else {
              _tmpSellerName = _cursor.getString(0);
            }
            final int _tmpTimes;
            _tmpTimes = _cursor.getInt(1);
            final int _tmpSum;
            _tmpSum = _cursor.getInt(2);
            _item = new InvoiceHotspotAnalyticsChartItemResource(_tmpSellerName,_tmpTimes,_tmpSum);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the statement released together in finally, so a mapping
          // failure still returns the RoomSQLiteQuery to its shared pool. The statement must not
          // be touched after release.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Runs the shared update statement inside a transaction and returns the number of rows changed,
   * which is 0 when nothing matched.
   */
  @Override
  public Object updateSellerParentNickName(final String sellerName,
      final String parentNickName, final String nickName,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        // The statement is shared and reused across calls. It is acquired here and must be
        // released exactly once, which the finally block does even when the update fails.
        final SupportSQLiteStatement _stmt = InvoiceDaoImpl.getUpdateRemarkStatement(InvoiceDaoImpl.this).acquire();
        // The statement binds the last parameter first.
        int _argIndex = 1;
        if (nickName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, nickName);
        }
        // Positions follow the statement's placeholders, not the parameter list: nickName at 1,
        // sellerName at 2, parentNickName at 3. Swapping two of them writes or matches the wrong
        // values without any error.
        _argIndex = 2;
        if (sellerName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, sellerName);
        }
        _argIndex = 3;
        if (parentNickName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, parentNickName);
        }
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the change back.
        InvoiceDaoImpl.getDatabase(InvoiceDaoImpl.this).beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          InvoiceDaoImpl.getDatabase(InvoiceDaoImpl.this).setTransactionSuccessful();
          return _result;
        } finally {
          InvoiceDaoImpl.getDatabase(InvoiceDaoImpl.this).endTransaction();
          // Release comes after endTransaction, so the statement goes back only once the
          // transaction is closed.
          InvoiceDaoImpl.getUpdateRemarkStatement(InvoiceDaoImpl.this).release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Inserts one row from 17 raw values and returns the new row id. Everything except isNew is
   * bound as text, so money and the date strings are stored exactly as passed, with no conversion.
   */
  @Override
  public Object insertInvoice(final String money, final String date,
      final String remark, final String createTime, final String type,
      final String invoice, final String randomNum,
      final String sellerName, final String period, final String point,
      final String sellerBan, final String raw,
      final String eInvoiceJson, final String carrierId2,
      final Boolean isNew, final String carrierType,
      final String account, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() {
        final SupportSQLiteStatement _stmt = InvoiceDaoImpl.getInsertInvoiceStatement(InvoiceDaoImpl.this).acquire();
        // Positions 1 to 17 must follow the placeholder order of the insert statement. The
        // parameter order here matches it one to one, and any null argument binds SQL NULL.
        int _argIndex = 1;
        if (money == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, money);
        }
        _argIndex = 2;
        if (date == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, date);
        }
        _argIndex = 3;
        if (remark == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, remark);
        }
        _argIndex = 4;
        if (createTime == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, createTime);
        }
        _argIndex = 5;
        if (type == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, type);
        }
        _argIndex = 6;
        if (invoice == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, invoice);
        }
        _argIndex = 7;
        if (randomNum == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, randomNum);
        }
        _argIndex = 8;
        if (sellerName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, sellerName);
        }
        _argIndex = 9;
        if (period == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, period);
        }
        _argIndex = 10;
        if (point == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, point);
        }
        _argIndex = 11;
        if (sellerBan == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, sellerBan);
        }
        _argIndex = 12;
        if (raw == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, raw);
        }
        _argIndex = 13;
        if (eInvoiceJson == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, eInvoiceJson);
        }
        _argIndex = 14;
        if (carrierId2 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, carrierId2);
        }
        _argIndex = 15;
        // isNew is tri-state: null binds NULL, true binds 1 and false binds 0.
        final Integer _tmp = isNew == null ? null : (isNew ? 1 : 0);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp.intValue());
        }
        _argIndex = 16;
        if (carrierType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, carrierType);
        }
        _argIndex = 17;
        if (account == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, account);
        }
        InvoiceDaoImpl.getDatabase(InvoiceDaoImpl.this).beginTransaction();
        try {
          // executeInsert gives the row id of the inserted row, or -1 when no row was inserted. A
          // thrown error skips setTransactionSuccessful and rolls back.
          final Long _result = _stmt.executeInsert();
          InvoiceDaoImpl.getDatabase(InvoiceDaoImpl.this).setTransactionSuccessful();
          return _result;
        } finally {
          InvoiceDaoImpl.getDatabase(InvoiceDaoImpl.this).endTransaction();
          InvoiceDaoImpl.getInsertInvoiceStatement(InvoiceDaoImpl.this).release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Returns the rows of one invoice period whose random number is not '0000' and whose
   * i_carrier_id2 is NULL or empty. A NULL i_random_no also fails the != test, because a
   * comparison with NULL is never true, so those rows are left out. The SQL has no ORDER BY, so
   * rows arrive in whatever order SQLite yields them.
   */
  @Override
  public Object getSortedInvoicesByPeriod(final String invoicePeriod,
      final Continuation<? super List<InvoiceEntity>> $completion) {
    final String _sql = "SELECT * FROM rec_table WHERE i_inv_period = ? AND i_random_no != '0000' AND (i_carrier_id2 IS NULL OR LENGTH(i_carrier_id2) = 0)";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null period binds NULL. Since = NULL matches nothing, the result is an empty list.
    if (invoicePeriod == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, invoicePeriod);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<InvoiceEntity>>() {
      @Override
      public List<InvoiceEntity> call() {
        final Cursor _cursor = DBUtil.query(InvoiceDaoImpl.getDatabase(InvoiceDaoImpl.this), _statement, false, null);
        try {
          // SELECT * ties column positions to the table layout, so every column is looked up by
          // name. A missing column throws IllegalArgumentException instead of reading the wrong
          // field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "i_money");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "i_date");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "i_remark");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "i_create");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "i_type");
          final int _cursorIndexOfInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "i_invoice");
          final int _cursorIndexOfRandomNo = CursorUtil.getColumnIndexOrThrow(_cursor, "i_random_no");
          final int _cursorIndexOfSellerName = CursorUtil.getColumnIndexOrThrow(_cursor, "i_seller_name");
          final int _cursorIndexOfInvoicePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "i_inv_period");
          final int _cursorIndexOfRev1 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_rev1");
          final int _cursorIndexOfRev2 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_rev2");
          final int _cursorIndexOfRev3 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_rev3");
          final int _cursorIndexOfEInvoiceJson = CursorUtil.getColumnIndexOrThrow(_cursor, "i_einvoice_json");
          final int _cursorIndexOfCarrierId2 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_carrier_id2");
          final int _cursorIndexOfCarrierType = CursorUtil.getColumnIndexOrThrow(_cursor, "i_carrier_type");
          final int _cursorIndexOfRev6 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_rev6");
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "i_account");
          final int _cursorIndexOfGpsInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "i_gps");
          final int _cursorIndexOfUserDefineItem = CursorUtil.getColumnIndexOrThrow(_cursor, "i_item");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "i_kind");
          final int _cursorIndexOfKinds = CursorUtil.getColumnIndexOrThrow(_cursor, "i_kinds");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "i_photo");
          final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "i_rate");
          final int _cursorIndexOfSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "i_syncid");
          final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext1");
          final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext2");
          final int _cursorIndexOfExt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext3");
          final int _cursorIndexOfExt4 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext4");
          final int _cursorIndexOfExt5 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext5");
          final int _cursorIndexOfExt6 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext6");
          final int _cursorIndexOfExt7 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext7");
          final int _cursorIndexOfExt8 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext8");
          final int _cursorIndexOfExt9 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext9");
          // The list is sized from the row count, so it does not grow while filling.
          final List<InvoiceEntity> _result = new ArrayList<InvoiceEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final InvoiceEntity _item;
            final Long _tmpId;
            // Each column is checked with isNull first, so SQL NULL becomes Java null rather than
            // the 0 or default value the cursor getters would return.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpMoney;
            if (_cursor.isNull(_cursorIndexOfMoney)) {
              _tmpMoney = null;
            } else {
              _tmpMoney = _cursor.getString(_cursorIndexOfMoney);
            }
            final LocalDate _tmpDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDate);
            }
            // The date is stored as text and becomes a LocalDate through the converter. A NULL
            // column reaches parseDate as null.
            _tmpDate = InvoiceDaoImpl.getLocalDateConverter(InvoiceDaoImpl.this).parseDate(_tmp);
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            final Instant _tmpCreateTime;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCreateTime);
            }
            // The creation time is stored as text and becomes an Instant in the same way, with
            // null passed through.
            _tmpCreateTime = InvoiceDaoImpl.getInstantConverter(InvoiceDaoImpl.this).parseInstant(_tmp_1);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpInvoice;
            if (_cursor.isNull(_cursorIndexOfInvoice)) {
              _tmpInvoice = null;
            } else {
              _tmpInvoice = _cursor.getString(_cursorIndexOfInvoice);
            }
            final String _tmpRandomNo;
            if (_cursor.isNull(_cursorIndexOfRandomNo)) {
              _tmpRandomNo = null;
            } else {
              _tmpRandomNo = _cursor.getString(_cursorIndexOfRandomNo);
            }
            final String _tmpSellerName;
            if (_cursor.isNull(_cursorIndexOfSellerName)) {
              _tmpSellerName = null;
            } else {
              _tmpSellerName = _cursor.getString(_cursorIndexOfSellerName);
            }
            final String _tmpInvoicePeriod;
            if (_cursor.isNull(_cursorIndexOfInvoicePeriod)) {
              _tmpInvoicePeriod = null;
            } else {
              _tmpInvoicePeriod = _cursor.getString(_cursorIndexOfInvoicePeriod);
            }
            final String _tmpRev1;
            if (_cursor.isNull(_cursorIndexOfRev1)) {
              _tmpRev1 = null;
            } else {
              _tmpRev1 = _cursor.getString(_cursorIndexOfRev1);
            }
            final String _tmpRev2;
            if (_cursor.isNull(_cursorIndexOfRev2)) {
              _tmpRev2 = null;
            } else {
              _tmpRev2 = _cursor.getString(_cursorIndexOfRev2);
            }
            final String _tmpRev3;
            if (_cursor.isNull(_cursorIndexOfRev3)) {
              _tmpRev3 = null;
            } else {
              _tmpRev3 = _cursor.getString(_cursorIndexOfRev3);
            }
            final String _tmpEInvoiceJson;
            if (_cursor.isNull(_cursorIndexOfEInvoiceJson)) {
              _tmpEInvoiceJson = null;
            } else {
              _tmpEInvoiceJson = _cursor.getString(_cursorIndexOfEInvoiceJson);
            }
            final String _tmpCarrierId2;
            if (_cursor.isNull(_cursorIndexOfCarrierId2)) {
              _tmpCarrierId2 = null;
            } else {
              _tmpCarrierId2 = _cursor.getString(_cursorIndexOfCarrierId2);
            }
            final String _tmpCarrierType;
            if (_cursor.isNull(_cursorIndexOfCarrierType)) {
              _tmpCarrierType = null;
            } else {
              _tmpCarrierType = _cursor.getString(_cursorIndexOfCarrierType);
            }
            final String _tmpRev6;
            if (_cursor.isNull(_cursorIndexOfRev6)) {
              _tmpRev6 = null;
            } else {
              _tmpRev6 = _cursor.getString(_cursorIndexOfRev6);
            }
            final String _tmpAccount;
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _tmpAccount = null;
            } else {
              _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
            }
            final String _tmpGpsInfo;
            if (_cursor.isNull(_cursorIndexOfGpsInfo)) {
              _tmpGpsInfo = null;
            } else {
              _tmpGpsInfo = _cursor.getString(_cursorIndexOfGpsInfo);
            }
            final String _tmpUserDefineItem;
            if (_cursor.isNull(_cursorIndexOfUserDefineItem)) {
              _tmpUserDefineItem = null;
            } else {
              _tmpUserDefineItem = _cursor.getString(_cursorIndexOfUserDefineItem);
            }
            final String _tmpKind;
            if (_cursor.isNull(_cursorIndexOfKind)) {
              _tmpKind = null;
            } else {
              _tmpKind = _cursor.getString(_cursorIndexOfKind);
            }
            final String _tmpKinds;
            if (_cursor.isNull(_cursorIndexOfKinds)) {
              _tmpKinds = null;
            } else {
              _tmpKinds = _cursor.getString(_cursorIndexOfKinds);
            }
            final String _tmpPhoto;
            if (_cursor.isNull(_cursorIndexOfPhoto)) {
              _tmpPhoto = null;
            } else {
              _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
            }
            final String _tmpRate;
            if (_cursor.isNull(_cursorIndexOfRate)) {
              _tmpRate = null;
            } else {
              _tmpRate = _cursor.getString(_cursorIndexOfRate);
            }
            final String _tmpSyncId;
            if (_cursor.isNull(_cursorIndexOfSyncId)) {
              _tmpSyncId = null;
            } else {
              _tmpSyncId = _cursor.getString(_cursorIndexOfSyncId);
            }
            final String _tmpExt1;
            if (_cursor.isNull(_cursorIndexOfExt1)) {
              _tmpExt1 = null;
            } else {
              _tmpExt1 = _cursor.getString(_cursorIndexOfExt1);
            }
            final InvoiceVerifyStatus _tmpExt2;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfExt2)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfExt2);
            }
            // i_ext2 holds text that becomes an InvoiceVerifyStatus through fromText. A NULL
            // column is passed to it as null as well.
            _tmpExt2 = InvoiceDaoImpl.getVerifyStatusConverter(InvoiceDaoImpl.this).fromText(_tmp_2);
            final String _tmpExt3;
            if (_cursor.isNull(_cursorIndexOfExt3)) {
              _tmpExt3 = null;
            } else {
              _tmpExt3 = _cursor.getString(_cursorIndexOfExt3);
            }
            final String _tmpExt4;
            if (_cursor.isNull(_cursorIndexOfExt4)) {
              _tmpExt4 = null;
            } else {
              _tmpExt4 = _cursor.getString(_cursorIndexOfExt4);
            }
            final String _tmpExt5;
            if (_cursor.isNull(_cursorIndexOfExt5)) {
              _tmpExt5 = null;
            } else {
              _tmpExt5 = _cursor.getString(_cursorIndexOfExt5);
            }
            final String _tmpExt6;
            if (_cursor.isNull(_cursorIndexOfExt6)) {
              _tmpExt6 = null;
            } else {
              _tmpExt6 = _cursor.getString(_cursorIndexOfExt6);
            }
            final String _tmpExt7;
            if (_cursor.isNull(_cursorIndexOfExt7)) {
              _tmpExt7 = null;
            } else {
              _tmpExt7 = _cursor.getString(_cursorIndexOfExt7);
            }
            final String _tmpExt8;
            if (_cursor.isNull(_cursorIndexOfExt8)) {
              _tmpExt8 = null;
            } else {
              _tmpExt8 = _cursor.getString(_cursorIndexOfExt8);
            }
            final String _tmpExt9;
            if (_cursor.isNull(_cursorIndexOfExt9)) {
              _tmpExt9 = null;
            } else {
              _tmpExt9 = _cursor.getString(_cursorIndexOfExt9);
            }
            // Arguments are positional and must follow InvoiceEntity's constructor order. The 34
            // values here are in table column order, and the same list appears in getAllInvoices,
            // so both must change together.
            _item = new InvoiceEntity(_tmpId,_tmpMoney,_tmpDate,_tmpRemark,_tmpCreateTime,_tmpType,_tmpInvoice,_tmpRandomNo,_tmpSellerName,_tmpInvoicePeriod,_tmpRev1,_tmpRev2,_tmpRev3,_tmpEInvoiceJson,_tmpCarrierId2,_tmpCarrierType,_tmpRev6,_tmpAccount,_tmpGpsInfo,_tmpUserDefineItem,_tmpKind,_tmpKinds,_tmpPhoto,_tmpRate,_tmpSyncId,_tmpExt1,_tmpExt2,_tmpExt3,_tmpExt4,_tmpExt5,_tmpExt6,_tmpExt7,_tmpExt8,_tmpExt9);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns only rows whose i_seller_name equals '' exactly. Rows with a NULL seller name do not
   * match. The row mapping is the same as in getSortedInvoicesByPeriod.
   */
  @Override
  public Object getAllInvoices(final Continuation<? super List<InvoiceEntity>> $completion) {
    final String _sql = "SELECT * FROM rec_table WHERE i_seller_name = ''";
    final int _argCount = 0;
    // There is nothing to bind, but the query still comes from the shared pool and is released in
    // finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<InvoiceEntity>>() {
      @Override
      public List<InvoiceEntity> call() {
        final Cursor _cursor = DBUtil.query(InvoiceDaoImpl.getDatabase(InvoiceDaoImpl.this), _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "i_money");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "i_date");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "i_remark");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "i_create");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "i_type");
          final int _cursorIndexOfInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "i_invoice");
          final int _cursorIndexOfRandomNo = CursorUtil.getColumnIndexOrThrow(_cursor, "i_random_no");
          final int _cursorIndexOfSellerName = CursorUtil.getColumnIndexOrThrow(_cursor, "i_seller_name");
          final int _cursorIndexOfInvoicePeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "i_inv_period");
          final int _cursorIndexOfRev1 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_rev1");
          final int _cursorIndexOfRev2 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_rev2");
          final int _cursorIndexOfRev3 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_rev3");
          final int _cursorIndexOfEInvoiceJson = CursorUtil.getColumnIndexOrThrow(_cursor, "i_einvoice_json");
          final int _cursorIndexOfCarrierId2 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_carrier_id2");
          final int _cursorIndexOfCarrierType = CursorUtil.getColumnIndexOrThrow(_cursor, "i_carrier_type");
          final int _cursorIndexOfRev6 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_rev6");
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "i_account");
          final int _cursorIndexOfGpsInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "i_gps");
          final int _cursorIndexOfUserDefineItem = CursorUtil.getColumnIndexOrThrow(_cursor, "i_item");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "i_kind");
          final int _cursorIndexOfKinds = CursorUtil.getColumnIndexOrThrow(_cursor, "i_kinds");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "i_photo");
          final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "i_rate");
          final int _cursorIndexOfSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "i_syncid");
          final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext1");
          final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext2");
          final int _cursorIndexOfExt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext3");
          final int _cursorIndexOfExt4 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext4");
          final int _cursorIndexOfExt5 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext5");
          final int _cursorIndexOfExt6 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext6");
          final int _cursorIndexOfExt7 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext7");
          final int _cursorIndexOfExt8 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext8");
          final int _cursorIndexOfExt9 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext9");
          final List<InvoiceEntity> _result = new ArrayList<InvoiceEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final InvoiceEntity _item;
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final String _tmpMoney;
            if (_cursor.isNull(_cursorIndexOfMoney)) {
              _tmpMoney = null;
            } else {
              _tmpMoney = _cursor.getString(_cursorIndexOfMoney);
            }
            final LocalDate _tmpDate;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDate);
            }
            _tmpDate = InvoiceDaoImpl.getLocalDateConverter(InvoiceDaoImpl.this).parseDate(_tmp);
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            final Instant _tmpCreateTime;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCreateTime);
            }
            _tmpCreateTime = InvoiceDaoImpl.getInstantConverter(InvoiceDaoImpl.this).parseInstant(_tmp_1);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpInvoice;
            if (_cursor.isNull(_cursorIndexOfInvoice)) {
              _tmpInvoice = null;
            } else {
              _tmpInvoice = _cursor.getString(_cursorIndexOfInvoice);
            }
            final String _tmpRandomNo;
            if (_cursor.isNull(_cursorIndexOfRandomNo)) {
              _tmpRandomNo = null;
            } else {
              _tmpRandomNo = _cursor.getString(_cursorIndexOfRandomNo);
            }
            final String _tmpSellerName;
            if (_cursor.isNull(_cursorIndexOfSellerName)) {
              _tmpSellerName = null;
            } else {
              _tmpSellerName = _cursor.getString(_cursorIndexOfSellerName);
            }
            final String _tmpInvoicePeriod;
            if (_cursor.isNull(_cursorIndexOfInvoicePeriod)) {
              _tmpInvoicePeriod = null;
            } else {
              _tmpInvoicePeriod = _cursor.getString(_cursorIndexOfInvoicePeriod);
            }
            final String _tmpRev1;
            if (_cursor.isNull(_cursorIndexOfRev1)) {
              _tmpRev1 = null;
            } else {
              _tmpRev1 = _cursor.getString(_cursorIndexOfRev1);
            }
            final String _tmpRev2;
            if (_cursor.isNull(_cursorIndexOfRev2)) {
              _tmpRev2 = null;
            } else {
              _tmpRev2 = _cursor.getString(_cursorIndexOfRev2);
            }
            final String _tmpRev3;
            if (_cursor.isNull(_cursorIndexOfRev3)) {
              _tmpRev3 = null;
            } else {
              _tmpRev3 = _cursor.getString(_cursorIndexOfRev3);
            }
            final String _tmpEInvoiceJson;
            if (_cursor.isNull(_cursorIndexOfEInvoiceJson)) {
              _tmpEInvoiceJson = null;
            } else {
              _tmpEInvoiceJson = _cursor.getString(_cursorIndexOfEInvoiceJson);
            }
            final String _tmpCarrierId2;
            if (_cursor.isNull(_cursorIndexOfCarrierId2)) {
              _tmpCarrierId2 = null;
            } else {
              _tmpCarrierId2 = _cursor.getString(_cursorIndexOfCarrierId2);
            }
            final String _tmpCarrierType;
            if (_cursor.isNull(_cursorIndexOfCarrierType)) {
              _tmpCarrierType = null;
            } else {
              _tmpCarrierType = _cursor.getString(_cursorIndexOfCarrierType);
            }
            final String _tmpRev6;
            if (_cursor.isNull(_cursorIndexOfRev6)) {
              _tmpRev6 = null;
            } else {
              _tmpRev6 = _cursor.getString(_cursorIndexOfRev6);
            }
            final String _tmpAccount;
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _tmpAccount = null;
            } else {
              _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
            }
            final String _tmpGpsInfo;
            if (_cursor.isNull(_cursorIndexOfGpsInfo)) {
              _tmpGpsInfo = null;
            } else {
              _tmpGpsInfo = _cursor.getString(_cursorIndexOfGpsInfo);
            }
            final String _tmpUserDefineItem;
            if (_cursor.isNull(_cursorIndexOfUserDefineItem)) {
              _tmpUserDefineItem = null;
            } else {
              _tmpUserDefineItem = _cursor.getString(_cursorIndexOfUserDefineItem);
            }
            final String _tmpKind;
            if (_cursor.isNull(_cursorIndexOfKind)) {
              _tmpKind = null;
            } else {
              _tmpKind = _cursor.getString(_cursorIndexOfKind);
            }
            final String _tmpKinds;
            if (_cursor.isNull(_cursorIndexOfKinds)) {
              _tmpKinds = null;
            } else {
              _tmpKinds = _cursor.getString(_cursorIndexOfKinds);
            }
            final String _tmpPhoto;
            if (_cursor.isNull(_cursorIndexOfPhoto)) {
              _tmpPhoto = null;
            } else {
              _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
            }
            final String _tmpRate;
            if (_cursor.isNull(_cursorIndexOfRate)) {
              _tmpRate = null;
            } else {
              _tmpRate = _cursor.getString(_cursorIndexOfRate);
            }
            final String _tmpSyncId;
            if (_cursor.isNull(_cursorIndexOfSyncId)) {
              _tmpSyncId = null;
            } else {
              _tmpSyncId = _cursor.getString(_cursorIndexOfSyncId);
            }
            final String _tmpExt1;
            if (_cursor.isNull(_cursorIndexOfExt1)) {
              _tmpExt1 = null;
            } else {
              _tmpExt1 = _cursor.getString(_cursorIndexOfExt1);
            }
            final InvoiceVerifyStatus _tmpExt2;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfExt2)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfExt2);
            }
            _tmpExt2 = InvoiceDaoImpl.getVerifyStatusConverter(InvoiceDaoImpl.this).fromText(_tmp_2);
            final String _tmpExt3;
            if (_cursor.isNull(_cursorIndexOfExt3)) {
              _tmpExt3 = null;
            } else {
              _tmpExt3 = _cursor.getString(_cursorIndexOfExt3);
            }
            final String _tmpExt4;
            if (_cursor.isNull(_cursorIndexOfExt4)) {
              _tmpExt4 = null;
            } else {
              _tmpExt4 = _cursor.getString(_cursorIndexOfExt4);
            }
            final String _tmpExt5;
            if (_cursor.isNull(_cursorIndexOfExt5)) {
              _tmpExt5 = null;
            } else {
              _tmpExt5 = _cursor.getString(_cursorIndexOfExt5);
            }
            final String _tmpExt6;
            if (_cursor.isNull(_cursorIndexOfExt6)) {
              _tmpExt6 = null;
            } else {
              _tmpExt6 = _cursor.getString(_cursorIndexOfExt6);
            }
            final String _tmpExt7;
            if (_cursor.isNull(_cursorIndexOfExt7)) {
              _tmpExt7 = null;
            } else {
              _tmpExt7 = _cursor.getString(_cursorIndexOfExt7);
            }
            final String _tmpExt8;
            if (_cursor.isNull(_cursorIndexOfExt8)) {
              _tmpExt8 = null;
            } else {
              _tmpExt8 = _cursor.getString(_cursorIndexOfExt8);
            }
            final String _tmpExt9;
            if (_cursor.isNull(_cursorIndexOfExt9)) {
              _tmpExt9 = null;
            } else {
              _tmpExt9 = _cursor.getString(_cursorIndexOfExt9);
            }
            _item = new InvoiceEntity(_tmpId,_tmpMoney,_tmpDate,_tmpRemark,_tmpCreateTime,_tmpType,_tmpInvoice,_tmpRandomNo,_tmpSellerName,_tmpInvoicePeriod,_tmpRev1,_tmpRev2,_tmpRev3,_tmpEInvoiceJson,_tmpCarrierId2,_tmpCarrierType,_tmpRev6,_tmpAccount,_tmpGpsInfo,_tmpUserDefineItem,_tmpKind,_tmpKinds,_tmpPhoto,_tmpRate,_tmpSyncId,_tmpExt1,_tmpExt2,_tmpExt3,_tmpExt4,_tmpExt5,_tmpExt6,_tmpExt7,_tmpExt8,_tmpExt9);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
