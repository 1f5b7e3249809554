package money.com.invoicemanager.core.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.l_2;
import androidx.room.m_2;

import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import money.com.invoicemanager.core.model.invoice.InvoiceVerifyStatus;
import invoice.resource.InvoicePrintedEInvoiceSyncSchemaResource;
import invoice.resource.InvoiceEntity;

import data.converter.LocalDateConverter;
import data.converter.VerifyStatusConverter;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlin.coroutines.Continuation;

/**
 * Room DAO for rec_table. Reads run off a pooled RoomSQLiteQuery with a cancellation signal, and
 * writes reuse shared statements inside explicit transactions. Every acquired query or statement
 * is released in a finally block, so none leaks on an exception.
 */
public final class InvoiceDaoImpl implements InvoiceDao {
    public final RoomDatabase database;

    /**
     * The converters belong to this instance and are reused for every row. Stored text in the date
     * and status columns must stay in the form these converters read back.
     */
    public final LocalDateConverter localDateConverter = new LocalDateConverter();

    public final VerifyStatusConverter statusConverter = new VerifyStatusConverter();

    public final l_2<InvoiceEntity> invoiceInsertionAdapter;

    public final m_2<InvoiceEntity> invoiceUpdateAdapter;

    /**
     * Shared statements are compiled once and reused across calls. Each acquire() must be matched
     * by a release() of the same object, or later calls cannot reuse it.
     */
    public final SharedSQLiteStatement clearUnverifiedStatement;

    public final SharedSQLiteStatement deleteAllStatement;

    public final SharedSQLiteStatement deleteStatement;
    public final SharedSQLiteStatement resetTypeStatement;

    public final SharedSQLiteStatement updateStatement;

    public final SharedSQLiteStatement deleteByInvoiceStatement;

    /**
     * Resolves to true when at least one row matches both the invoice and the period. Duplicate
     * rows still give true, because only COUNT(*) > 0 is checked.
     */
    @Override
    public Object existsInPeriod(final String invoice, final String invPeriod, final Continuation<? super Boolean> $completion) {
        final String _sql = "SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END FROM rec_table WHERE i_invoice = ? AND i_inv_period = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null argument is bound as SQL NULL. Since "i_invoice = NULL" is never true, a null
        // invoice or period always yields false rather than an error.
        if (invoice == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, invoice);
        }
        _argIndex = 2;
        if (invPeriod == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, invPeriod);
        }
        // The signal lets the running query be cancelled when the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The false argument runs this read without wrapping it in a transaction.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                final Cursor _cursor = DBUtil.query(InvoiceDaoImpl.accessDatabase(InvoiceDaoImpl.this), _statement, false, null);
                try {
                    final Boolean _result;
                    // COUNT(*) always yields exactly one row. The else branch only guards against
                    // an empty cursor and maps it to false.
                    if (_cursor.moveToFirst()) {
                        final int _tmp;
                        _tmp = _cursor.getInt(0);
                        // The CASE expression returns only 0 or 1, so any non-zero value means a
                        // match exists.
                        _result = _tmp != 0;
                    } else {
                        _result = false;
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
     * Resolves to the number of rows deleted, which is 0 when nothing matches. As in
     * existsInPeriod, a null invoice or period is bound as NULL and matches no row.
     */
    @Override
    public Object deleteInvoice(final String invoice, final String invPeriod, final Continuation<? super Integer> $completion) {
        // The true argument marks this call as a write, so Room runs it on its transaction path.
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final SupportSQLiteStatement _stmt = InvoiceDaoImpl.accessDeleteInvoiceStatement(InvoiceDaoImpl.this).acquire();
                int _argIndex = 1;
                if (invoice == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, invoice);
                }
                _argIndex = 2;
                if (invPeriod == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, invPeriod);
                }
                // The transaction starts only after binding is done. A failure in
                // executeUpdateDelete then skips setTransactionSuccessful, and endTransaction
                // rolls the delete back.
                InvoiceDaoImpl.accessDatabase(InvoiceDaoImpl.this).beginTransaction();
                try {
                    final Integer _result = _stmt.executeUpdateDelete();
                    // Without this call, endTransaction would roll back even a successful delete.
                    InvoiceDaoImpl.accessDatabase(InvoiceDaoImpl.this).setTransactionSuccessful();
                    return _result;
                } finally {
                    // The transaction is ended before the shared statement is released, so the
                    // statement is never handed out again while its transaction is still open.
                    InvoiceDaoImpl.accessDatabase(InvoiceDaoImpl.this).endTransaction();
                    InvoiceDaoImpl.accessDeleteInvoiceStatement(InvoiceDaoImpl.this).release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Deletes by period only. The affected-row count is dropped, so callers cannot tell whether
     * anything was removed.
     */
    @Override
    public Object deletePeriod(final String invPeriod, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = InvoiceDaoImpl.accessDeletePeriodStatement(InvoiceDaoImpl.this).acquire();
                int _argIndex = 1;
                // A null period is bound as NULL. If the statement compares with "=", no row can
                // match it.
                if (invPeriod == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, invPeriod);
                }
                // This follows the same order as deleteInvoice: bind first, then begin, mark
                // success, and end before releasing the statement.
                InvoiceDaoImpl.accessDatabase(InvoiceDaoImpl.this).beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    InvoiceDaoImpl.accessDatabase(InvoiceDaoImpl.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    InvoiceDaoImpl.accessDatabase(InvoiceDaoImpl.this).endTransaction();
                    InvoiceDaoImpl.accessDeletePeriodStatement(InvoiceDaoImpl.this).release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * targetDate is compared as text against the stored i_date, so it must use the exact form the
     * date converter stores. A differently formatted date returns an empty list, not an error.
     */
    @Override
    public Object getInvoicesByDate(final String targetDate,
            final Continuation<? super List<InvoiceEntity>> $completion) {
        // If i_type holds text, the sort is lexical, not numeric. For example, "9" sorts ahead of
        // "10" under DESC because "9" > "1".
        final String _sql = "SELECT * FROM rec_table WHERE i_date = ? ORDER BY i_type DESC, i_date DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (targetDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, targetDate);
        }
        // The cancellation signal is created per call, so concurrent calls do not share one.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<InvoiceEntity>>() {
            @Override
            public List<InvoiceEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(InvoiceDaoImpl.accessDatabase(InvoiceDaoImpl.this), _statement, false, null);
                try {
                    // Column indices are resolved once, before the row loop. getColumnIndexOrThrow
                    // throws if the table lacks a listed column, so renaming a column in the
                    // schema breaks this read at runtime.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "i_money");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "i_date");
                    final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "i_remark");
                    final int _cursorIndexOfCreate = CursorUtil.getColumnIndexOrThrow(_cursor, "i_create");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "i_type");
                    final int _cursorIndexOfInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "i_invoice");
                    final int _cursorIndexOfRandomNo = CursorUtil.getColumnIndexOrThrow(_cursor, "i_random_no");
                    final int _cursorIndexOfSellerName = CursorUtil.getColumnIndexOrThrow(_cursor, "i_seller_name");
                    final int _cursorIndexOfInvPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "i_inv_period");
                    final int _cursorIndexOfRev1 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_rev1");
                    final int _cursorIndexOfRev2 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_rev2");
                    final int _cursorIndexOfRev3 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_rev3");
                    final int _cursorIndexOfEInvoiceJson = CursorUtil.getColumnIndexOrThrow(_cursor, "i_einvoice_json");
                    final int _cursorIndexOfCarrierId2 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_carrier_id2");
                    final int _cursorIndexOfCarrierType = CursorUtil.getColumnIndexOrThrow(_cursor, "i_carrier_type");
                    final int _cursorIndexOfRev6 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_rev6");
                    final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "i_account");
                    final int _cursorIndexOfGps = CursorUtil.getColumnIndexOrThrow(_cursor, "i_gps");
                    final int _cursorIndexOfItem = CursorUtil.getColumnIndexOrThrow(_cursor, "i_item");
                    final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "i_kind");
                    final int _cursorIndexOfKinds = CursorUtil.getColumnIndexOrThrow(_cursor, "i_kinds");
                    final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "i_photo");
                    final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "i_rate");
                    final int _cursorIndexOfSyncid = CursorUtil.getColumnIndexOrThrow(_cursor, "i_syncid");
                    final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext1");
                    final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext2");
                    final int _cursorIndexOfExt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext3");
                    final int _cursorIndexOfExt4 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext4");
                    final int _cursorIndexOfExt5 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext5");
                    final int _cursorIndexOfExt6 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext6");
                    final int _cursorIndexOfExt7 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext7");
                    final int _cursorIndexOfExt8 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext8");
                    final int _cursorIndexOfExt9 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext9");
                    // The capacity is only a sizing hint taken from the row count. With no
                    // matching rows, the result is an empty list, never null.
                    final List<InvoiceEntity> _result = new ArrayList<InvoiceEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final InvoiceEntity _item;
                        // isNull is checked before getLong because a plain getLong on a NULL _id
                        // would yield 0 instead of null. That would make the entity look like it
                        // already has id 0.
                        final Long _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        // Each column is read only after an isNull check, so SQL NULL always
                        // reaches the entity as Java null rather than an empty string.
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
                        // A null string is passed straight to the converter. Whatever the
                        // converter does with null becomes the entity's date.
                        _tmpDate = InvoiceDaoImpl.accessLocalDateConverter(InvoiceDaoImpl.this).toLocalDate(_tmp);
                        final String _tmpRemark;
                        if (_cursor.isNull(_cursorIndexOfRemark)) {
                            _tmpRemark = null;
                        } else {
                            _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                        }
                        final Instant _tmpCreatedAt;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfCreate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfCreate);
                        }
                        // The creation time is stored as text and turned into an Instant here. A
                        // NULL column gives the converter null, just as for the date.
                        _tmpCreatedAt = InvoiceDaoImpl.accessInstantConverter(InvoiceDaoImpl.this).toInstant(_tmp_1);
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
                        final String _tmpInvPeriod;
                        if (_cursor.isNull(_cursorIndexOfInvPeriod)) {
                            _tmpInvPeriod = null;
                        } else {
                            _tmpInvPeriod = _cursor.getString(_cursorIndexOfInvPeriod);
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
                        final String _tmpGps;
                        if (_cursor.isNull(_cursorIndexOfGps)) {
                            _tmpGps = null;
                        } else {
                            _tmpGps = _cursor.getString(_cursorIndexOfGps);
                        }
                        final String _tmpItem;
                        if (_cursor.isNull(_cursorIndexOfItem)) {
                            _tmpItem = null;
                        } else {
                            _tmpItem = _cursor.getString(_cursorIndexOfItem);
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
                        final String _tmpSyncid;
                        if (_cursor.isNull(_cursorIndexOfSyncid)) {
                            _tmpSyncid = null;
                        } else {
                            _tmpSyncid = _cursor.getString(_cursorIndexOfSyncid);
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
                        // i_ext2 is the only extra column mapped to a type rather than kept as a
                        // string. Because getCarriers filters on this column's raw text, its
                        // voided check depends on the text this converter stores for that status.
                        _tmpExt2 = InvoiceDaoImpl.accessStatusConverter(InvoiceDaoImpl.this).toVerifyStatus(_tmp_2);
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
                        // The arguments are positional and must follow the InvoiceEntity
                        // constructor order, all 34 of them. Most are Strings, so swapping two of
                        // them still compiles but silently moves data between fields.
                        _item = new InvoiceEntity(_tmpId,_tmpMoney,_tmpDate,_tmpRemark,_tmpCreatedAt,_tmpType,_tmpInvoice,_tmpRandomNo,_tmpSellerName,_tmpInvPeriod,_tmpRev1,_tmpRev2,_tmpRev3,_tmpEInvoiceJson,_tmpCarrierId2,_tmpCarrierType,_tmpRev6,_tmpAccount,_tmpGps,_tmpItem,_tmpKind,_tmpKinds,_tmpPhoto,_tmpRate,_tmpSyncid,_tmpExt1,_tmpExt2,_tmpExt3,_tmpExt4,_tmpExt5,_tmpExt6,_tmpExt7,_tmpExt8,_tmpExt9);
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
     * Returns only five columns per row, not whole entities. Rows with NULL i_random_no are always
     * excluded, because "NULL != '0000'" is NULL and therefore not true.
     */
    @Override
    public Object getCarriers(
            final Continuation<? super List<InvoicePrintedEInvoiceSyncSchemaResource>> $completion) {
        // Printed invoices that have no e-invoice details or remark yet and are not voided
        final String _sql = "\n        SELECT i_invoice, i_inv_period, i_date, i_random_no, i_rev3 \n        FROM rec_table\n        WHERE i_random_no != '0000' AND i_random_no != '****' \n        AND NULLIF(i_einvoice_json, '') IS NULL\n        AND NULLIF(i_remark, '') IS NULL\n        AND (i_ext2 IS NULL OR i_ext2 != '已作廢')\n    ";
        // The query takes no parameters, so the pooled query is acquired with zero arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<InvoicePrintedEInvoiceSyncSchemaResource>>() {
            @Override
            public List<InvoicePrintedEInvoiceSyncSchemaResource> call() throws Exception {
                final Cursor _cursor = DBUtil.query(InvoiceDaoImpl.accessDatabase(InvoiceDaoImpl.this), _statement, false, null);
                try {
                    // This query has no cursor index lookups, because the columns are read by
                    // position.
                    final List<InvoicePrintedEInvoiceSyncSchemaResource> _result = new ArrayList<InvoicePrintedEInvoiceSyncSchemaResource>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final InvoicePrintedEInvoiceSyncSchemaResource _item;
                        final String _tmpI_invoice;
                        // Positions 0 to 4 follow the SELECT list order: i_invoice, i_inv_period,
                        // i_date, i_random_no, i_rev3. Reordering or adding a column in the SQL
                        // requires shifting these indices too.
                        if (_cursor.isNull(0)) {
                            _tmpI_invoice = null;
                        } else {
                            _tmpI_invoice = _cursor.getString(0);
                        }
                        final String _tmpI_inv_period;
                        if (_cursor.isNull(1)) {
                            _tmpI_inv_period = null;
                        } else {
                            _tmpI_inv_period = _cursor.getString(1);
                        }
                        final LocalDate _tmpI_date;
                        final String _tmp;
                        if (_cursor.isNull(2)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(2);
                        }
                        // i_date still goes through the date converter, so this resource carries a
                        // LocalDate, not the stored text.
                        _tmpI_date = InvoiceDaoImpl.accessLocalDateConverter(InvoiceDaoImpl.this).toLocalDate(_tmp);
                        final String _tmpI_random_no;
                        if (_cursor.isNull(3)) {
                            _tmpI_random_no = null;
                        } else {
                            _tmpI_random_no = _cursor.getString(3);
                        }
                        final String _tmpI_rev3;
                        if (_cursor.isNull(4)) {
                            _tmpI_rev3 = null;
                        } else {
                            _tmpI_rev3 = _cursor.getString(4);
                        }
                        // The arguments are positional and must follow the constructor order of
                        // InvoicePrintedEInvoiceSyncSchemaResource. Four of the five are Strings,
                        // so a swap still compiles.
                        _item = new InvoicePrintedEInvoiceSyncSchemaResource(_tmpI_invoice,_tmpI_inv_period,_tmpI_date,_tmpI_random_no,_tmpI_rev3);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the query goes back to the pool, on both the
                    // success and the exception path.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Returns full entities whose i_type is "9" or "10" and whose period equals the argument
     * exactly. Despite the parameter name, no range is applied, and a null argument matches
     * nothing.
     */
    @Override
    public Object getInvoicesOfPeriod(final String startInvPeriod,
            final Continuation<? super List<InvoiceEntity>> $completion) {
        // The OR is parenthesized so the period condition applies to both types. Without the
        // parentheses, every row of type "9" would match regardless of period.
        final String _sql = "SELECT * FROM rec_table WHERE (i_type = '9' OR i_type = '10') AND i_inv_period = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (startInvPeriod == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, startInvPeriod);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<InvoiceEntity>>() {
            @Override
            public List<InvoiceEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(InvoiceDaoImpl.accessDatabase(InvoiceDaoImpl.this), _statement, false, null);
                try {
                    // As in getInvoicesByDate, each index is resolved once and a missing column
                    // throws before any row is read.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "i_money");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "i_date");
                    final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "i_remark");
                    final int _cursorIndexOfCreate = CursorUtil.getColumnIndexOrThrow(_cursor, "i_create");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "i_type");
                    final int _cursorIndexOfInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "i_invoice");
                    final int _cursorIndexOfRandomNo = CursorUtil.getColumnIndexOrThrow(_cursor, "i_random_no");
                    final int _cursorIndexOfSellerName = CursorUtil.getColumnIndexOrThrow(_cursor, "i_seller_name");
                    final int _cursorIndexOfInvPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "i_inv_period");
                    final int _cursorIndexOfRev1 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_rev1");
                    final int _cursorIndexOfRev2 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_rev2");
                    final int _cursorIndexOfRev3 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_rev3");
                    final int _cursorIndexOfEInvoiceJson = CursorUtil.getColumnIndexOrThrow(_cursor, "i_einvoice_json");
                    final int _cursorIndexOfCarrierId2 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_carrier_id2");
                    final int _cursorIndexOfCarrierType = CursorUtil.getColumnIndexOrThrow(_cursor, "i_carrier_type");
                    final int _cursorIndexOfRev6 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_rev6");
                    final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "i_account");
                    final int _cursorIndexOfGps = CursorUtil.getColumnIndexOrThrow(_cursor, "i_gps");
                    final int _cursorIndexOfItem = CursorUtil.getColumnIndexOrThrow(_cursor, "i_item");
                    final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "i_kind");
                    final int _cursorIndexOfKinds = CursorUtil.getColumnIndexOrThrow(_cursor, "i_kinds");
                    final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "i_photo");
                    final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "i_rate");
                    final int _cursorIndexOfSyncid = CursorUtil.getColumnIndexOrThrow(_cursor, "i_syncid");
                    final int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext1");
                    final int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext2");
                    final int _cursorIndexOfExt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext3");
                    final int _cursorIndexOfExt4 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext4");
                    final int _cursorIndexOfExt5 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext5");
                    final int _cursorIndexOfExt6 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext6");
                    final int _cursorIndexOfExt7 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext7");
                    final int _cursorIndexOfExt8 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext8");
                    final int _cursorIndexOfExt9 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext9");
                    // When no rows match, the result is an empty list, never null.
                    final List<InvoiceEntity> _result = new ArrayList<InvoiceEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final InvoiceEntity _item;
                        // The NULL check keeps a missing _id as null instead of letting getLong
                        // turn it into 0.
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
                        // The date is converted exactly as in getInvoicesByDate, so both queries
                        // hand out the same LocalDate for the same stored text.
                        _tmpDate = InvoiceDaoImpl.accessLocalDateConverter(InvoiceDaoImpl.this).toLocalDate(_tmp);
                        final String _tmpRemark;
                        if (_cursor.isNull(_cursorIndexOfRemark)) {
                            _tmpRemark = null;
                        } else {
                            _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                        }
                        final Instant _tmpCreatedAt;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfCreate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfCreate);
                        }
                        _tmpCreatedAt = InvoiceDaoImpl.accessInstantConverter(InvoiceDaoImpl.this).toInstant(_tmp_1);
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
                        final String _tmpInvPeriod;
                        if (_cursor.isNull(_cursorIndexOfInvPeriod)) {
                            _tmpInvPeriod = null;
                        } else {
                            _tmpInvPeriod = _cursor.getString(_cursorIndexOfInvPeriod);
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
                        final String _tmpGps;
                        if (_cursor.isNull(_cursorIndexOfGps)) {
                            _tmpGps = null;
                        } else {
                            _tmpGps = _cursor.getString(_cursorIndexOfGps);
                        }
                        final String _tmpItem;
                        if (_cursor.isNull(_cursorIndexOfItem)) {
                            _tmpItem = null;
                        } else {
                            _tmpItem = _cursor.getString(_cursorIndexOfItem);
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
                        final String _tmpSyncid;
                        if (_cursor.isNull(_cursorIndexOfSyncid)) {
                            _tmpSyncid = null;
                        } else {
                            _tmpSyncid = _cursor.getString(_cursorIndexOfSyncid);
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
                        // The status column is converted to InvoiceVerifyStatus here, which keeps
                        // this list's entities consistent with getInvoicesByDate.
                        _tmpExt2 = InvoiceDaoImpl.accessStatusConverter(InvoiceDaoImpl.this).toVerifyStatus(_tmp_2);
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
                        // This must keep the same 34-argument order as the constructor call in
                        // getInvoicesByDate. A column added to the entity has to be read and
                        // passed in both places.
                        _item = new InvoiceEntity(_tmpId,_tmpMoney,_tmpDate,_tmpRemark,_tmpCreatedAt,_tmpType,_tmpInvoice,_tmpRandomNo,_tmpSellerName,_tmpInvPeriod,_tmpRev1,_tmpRev2,_tmpRev3,_tmpEInvoiceJson,_tmpCarrierId2,_tmpCarrierType,_tmpRev6,_tmpAccount,_tmpGps,_tmpItem,_tmpKind,_tmpKinds,_tmpPhoto,_tmpRate,_tmpSyncid,_tmpExt1,_tmpExt2,_tmpExt3,_tmpExt4,_tmpExt5,_tmpExt6,_tmpExt7,_tmpExt8,_tmpExt9);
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
