package money.com.invoicemanager.core.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.k_2;
import androidx.room.l_2;
import androidx.room.m_2;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import data.converter.InstantConverter;
import data.converter.LocalDateConverter;
import data.converter.VerifyStatusConverter;

import invoice.resource.InvoiceCarrierItemResource;
import invoice.resource.InvoiceEntity;
import invoice.resource.InvoiceTimeAnalyticsDetailItemResource;

import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import money.com.invoicemanager.core.model.invoice.InvoiceVerifyStatus;

/**
 * Room DAO over rec_table. Each method hands its result to the continuation instead of returning
 * it directly. Reads acquire a fresh pooled query per call and release it when done. Writes reuse
 * one shared, precompiled statement per operation, acquired and released around each call.
 */
public final class InvoiceDaoImpl implements InvoiceDao {
    public final RoomDatabase database;
    public final l_2<InvoiceEntity> invoiceInsertionAdapter;
    /**
     * The three converters are created with the DAO and shared by every query it runs. That is why
     * requiredConverters lists none to be supplied from outside.
     */
    public final LocalDateConverter localDateConverter = new LocalDateConverter();
    public final InstantConverter instantConverter = new InstantConverter();
    public final VerifyStatusConverter statusConverter = new VerifyStatusConverter();
    public final SharedSQLiteStatement clearStatement;
    public final SharedSQLiteStatement updateStatement;
    public final SharedSQLiteStatement updateInvoiceStatement;
    public final SharedSQLiteStatement markStatement;
    public final SharedSQLiteStatement setAllFlagStatement;
    public final SharedSQLiteStatement countStatement;
    public final SharedSQLiteStatement countByPeriodStatement;
    public final SharedSQLiteStatement insertStatement;
    public final SharedSQLiteStatement deleteByPeriodStatement;
    public final SharedSQLiteStatement replaceStatement;
    public final SharedSQLiteStatement updateCarrierStatement;
    public final SharedSQLiteStatement resetTypeStatement;
    public final SharedSQLiteStatement deleteByInvoiceStatement;
    public final SharedSQLiteStatement deleteAllStatement;
    public final k_2<InvoiceEntity> deleteAdapter;
    public final m_2<InvoiceEntity> invoiceUpdateAdapter;

    /**
     * The list is empty because no converter instance has to be handed in by the database for this
     * DAO.
     */
    public static List<Class<?>> requiredConverters() {
        return Collections.emptyList();
    }

    // Delegates to the interface's default implementation.
    private Object defaultInsertInvoiceValues(String value1, String value2, String value3, String value4,
            String value5, String value6, String value7, String value8, String value9, String value10,
            String value11, String value12, String value13, String value14, boolean isNew, String value15,
            String value16, Continuation continuation) {
        return InvoiceDao.DefaultImpls.insertInvoiceValues(this, value1, value2, value3, value4, value5, value6,
                value7, value8, value9, value10, value11, value12, value13, value14, isNew, value15, value16,
                continuation);
    }

    // Delegates to the interface's default implementation.
    private Object defaultInsertAll(List list, Continuation continuation) {
        return InvoiceDao.DefaultImpls.insertAll(this, list, continuation);
    }

    @Override
    public Object getInvoicesByPeriod(String inv_period, Continuation<? super List<InvoiceEntity>> continuation) {
        // Only the twelve listed i_type values are returned, each compared as a text literal, so
        // 9, 10, 11 and any other value never appear. Rows sort by i_type, then by i_date, both
        // descending. Changing the set of types means editing this SQL string; no parameter
        // controls it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT * FROM rec_table\n        WHERE i_inv_period = ? \n        AND (i_type = '1' OR i_type = '2' OR i_type = '3' OR i_type = '4' OR i_type = '5' OR i_type = '6' OR i_type = '7' OR i_type = '8' OR\n             i_type = '12' OR i_type = '13' OR i_type = '14' OR i_type = '15')\n        ORDER BY i_type DESC, i_date DESC\n    ", 1);
        // A null binding makes i_inv_period = ? unknown for every row. A null period therefore
        // yields an empty list, not the rows whose period is null.
        if (inv_period == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, inv_period);
        }
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means the read is not wrapped in a transaction. The cancellation signal lets
        // cancelling the calling coroutine abort a query that is still running.
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<InvoiceEntity>>() {
            @Override
            public List<InvoiceEntity> call() {
                Cursor _cursor = DBUtil.query(InvoiceDaoImpl.this.database, _statement, false, null);
                try {
                    // Column indexes are resolved once, before the loop. getColumnIndexOrThrow
                    // throws if the cursor lacks any of these names, so a column renamed in the
                    // table but not here breaks every call of this method.
                    int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "i_money");
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "i_date");
                    int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "i_remark");
                    int _cursorIndexOfCreate = CursorUtil.getColumnIndexOrThrow(_cursor, "i_create");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "i_type");
                    int _cursorIndexOfInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "i_invoice");
                    int _cursorIndexOfRandom = CursorUtil.getColumnIndexOrThrow(_cursor, "i_random_no");
                    int _cursorIndexOfSeller = CursorUtil.getColumnIndexOrThrow(_cursor, "i_seller_name");
                    int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "i_inv_period");
                    int _cursorIndexOfRev1 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_rev1");
                    int _cursorIndexOfRev2 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_rev2");
                    int _cursorIndexOfRev3 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_rev3");
                    int _cursorIndexOfEInvoiceJson = CursorUtil.getColumnIndexOrThrow(_cursor, "i_einvoice_json");
                    int _cursorIndexOfCarrierId2 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_carrier_id2");
                    int _cursorIndexOfCarrierType = CursorUtil.getColumnIndexOrThrow(_cursor, "i_carrier_type");
                    int _cursorIndexOfRev6 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_rev6");
                    int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "i_account");
                    int _cursorIndexOfGps = CursorUtil.getColumnIndexOrThrow(_cursor, "i_gps");
                    int _cursorIndexOfItem = CursorUtil.getColumnIndexOrThrow(_cursor, "i_item");
                    int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "i_kind");
                    int _cursorIndexOfKinds = CursorUtil.getColumnIndexOrThrow(_cursor, "i_kinds");
                    int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "i_photo");
                    int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "i_rate");
                    int _cursorIndexOfLongId = CursorUtil.getColumnIndexOrThrow(_cursor, "i_syncid");
                    int _cursorIndexOfExt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext1");
                    int _cursorIndexOfExt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext2");
                    int _cursorIndexOfExt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext3");
                    int _cursorIndexOfExt4 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext4");
                    int _cursorIndexOfExt5 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext5");
                    int _cursorIndexOfExt6 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext6");
                    int _cursorIndexOfExt7 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext7");
                    int _cursorIndexOfExt8 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext8");
                    int _cursorIndexOfExt9 = CursorUtil.getColumnIndexOrThrow(_cursor, "i_ext9");
                    // The list is pre-sized to the row count. A period with no matching rows gives
                    // an empty list, never null.
                    List<InvoiceEntity> _result = new ArrayList<>(_cursor.getCount());

                    // The outer loop runs only once. It returns as soon as the inner loop has
                    // drained the cursor.
                    while(true) {
                        while(_cursor.moveToNext()) {
                            Long id;
                            if (_cursor.isNull(_cursorIndexOfEntityId)) {
                                id = null;
                            } else {
                                id = _cursor.getLong(_cursorIndexOfEntityId);
                            }

                            String money;
                            if (_cursor.isNull(_cursorIndexOfMoney)) {
                                money = null;
                            } else {
                                money = _cursor.getString(_cursorIndexOfMoney);
                            }

                            String _tmp;
                            if (_cursor.isNull(_cursorIndexOfDate)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfDate);
                            }

                            // _tmp is a scratch holder reused for the three converted columns:
                            // date, create and ext2. Each raw string, which may be null, goes
                            // through its converter. The converter alone decides what a null
                            // column becomes.
                            LocalDate date = InvoiceDaoImpl.this.localDateConverter.toLocalDate(_tmp);
                            String remark;
                            if (_cursor.isNull(_cursorIndexOfRemark)) {
                                remark = null;
                            } else {
                                remark = _cursor.getString(_cursorIndexOfRemark);
                            }

                            if (_cursor.isNull(_cursorIndexOfCreate)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfCreate);
                            }

                            Instant create = InvoiceDaoImpl.this.instantConverter.toInstant(_tmp);
                            String type;
                            if (_cursor.isNull(_cursorIndexOfType)) {
                                type = null;
                            } else {
                                type = _cursor.getString(_cursorIndexOfType);
                            }

                            String invoice;
                            if (_cursor.isNull(_cursorIndexOfInvoice)) {
                                invoice = null;
                            } else {
                                invoice = _cursor.getString(_cursorIndexOfInvoice);
                            }

                            String random;
                            if (_cursor.isNull(_cursorIndexOfRandom)) {
                                random = null;
                            } else {
                                random = _cursor.getString(_cursorIndexOfRandom);
                            }

                            String seller;
                            if (_cursor.isNull(_cursorIndexOfSeller)) {
                                seller = null;
                            } else {
                                seller = _cursor.getString(_cursorIndexOfSeller);
                            }

                            String period;
                            if (_cursor.isNull(_cursorIndexOfPeriod)) {
                                period = null;
                            } else {
                                period = _cursor.getString(_cursorIndexOfPeriod);
                            }

                            String rev1;
                            if (_cursor.isNull(_cursorIndexOfRev1)) {
                                rev1 = null;
                            } else {
                                rev1 = _cursor.getString(_cursorIndexOfRev1);
                            }

                            String rev2;
                            if (_cursor.isNull(_cursorIndexOfRev2)) {
                                rev2 = null;
                            } else {
                                rev2 = _cursor.getString(_cursorIndexOfRev2);
                            }

                            String rev3;
                            if (_cursor.isNull(_cursorIndexOfRev3)) {
                                rev3 = null;
                            } else {
                                rev3 = _cursor.getString(_cursorIndexOfRev3);
                            }

                            String eInvoiceJson;
                            if (_cursor.isNull(_cursorIndexOfEInvoiceJson)) {
                                eInvoiceJson = null;
                            } else {
                                eInvoiceJson = _cursor.getString(_cursorIndexOfEInvoiceJson);
                            }

                            String carrierId2;
                            if (_cursor.isNull(_cursorIndexOfCarrierId2)) {
                                carrierId2 = null;
                            } else {
                                carrierId2 = _cursor.getString(_cursorIndexOfCarrierId2);
                            }

                            String carrierType;
                            if (_cursor.isNull(_cursorIndexOfCarrierType)) {
                                carrierType = null;
                            } else {
                                carrierType = _cursor.getString(_cursorIndexOfCarrierType);
                            }

                            String rev6;
                            if (_cursor.isNull(_cursorIndexOfRev6)) {
                                rev6 = null;
                            } else {
                                rev6 = _cursor.getString(_cursorIndexOfRev6);
                            }

                            String account;
                            if (_cursor.isNull(_cursorIndexOfAccount)) {
                                account = null;
                            } else {
                                account = _cursor.getString(_cursorIndexOfAccount);
                            }

                            String gps;
                            if (_cursor.isNull(_cursorIndexOfGps)) {
                                gps = null;
                            } else {
                                gps = _cursor.getString(_cursorIndexOfGps);
                            }

                            String item;
                            if (_cursor.isNull(_cursorIndexOfItem)) {
                                item = null;
                            } else {
                                item = _cursor.getString(_cursorIndexOfItem);
                            }

                            String kind;
                            if (_cursor.isNull(_cursorIndexOfKind)) {
                                kind = null;
                            } else {
                                kind = _cursor.getString(_cursorIndexOfKind);
                            }

                            String kinds;
                            if (_cursor.isNull(_cursorIndexOfKinds)) {
                                kinds = null;
                            } else {
                                kinds = _cursor.getString(_cursorIndexOfKinds);
                            }

                            String photo;
                            if (_cursor.isNull(_cursorIndexOfPhoto)) {
                                photo = null;
                            } else {
                                photo = _cursor.getString(_cursorIndexOfPhoto);
                            }

                            String rate;
                            if (_cursor.isNull(_cursorIndexOfRate)) {
                                rate = null;
                            } else {
                                rate = _cursor.getString(_cursorIndexOfRate);
                            }

                            String longId;
                            if (_cursor.isNull(_cursorIndexOfLongId)) {
                                longId = null;
                            } else {
                                longId = _cursor.getString(_cursorIndexOfLongId);
                            }

                            String ext1;
                            if (_cursor.isNull(_cursorIndexOfExt1)) {
                                ext1 = null;
                            } else {
                                ext1 = _cursor.getString(_cursorIndexOfExt1);
                            }

                            if (_cursor.isNull(_cursorIndexOfExt2)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfExt2);
                            }

                            // ext2 is the only extension column that is converted. It becomes an
                            // InvoiceVerifyStatus, while ext1 and ext3 to ext9 stay plain strings.
                            InvoiceVerifyStatus ext2 = InvoiceDaoImpl.this.statusConverter.toStatus(_tmp);
                            String ext3;
                            if (_cursor.isNull(_cursorIndexOfExt3)) {
                                ext3 = null;
                            } else {
                                ext3 = _cursor.getString(_cursorIndexOfExt3);
                            }

                            String ext4;
                            if (_cursor.isNull(_cursorIndexOfExt4)) {
                                ext4 = null;
                            } else {
                                ext4 = _cursor.getString(_cursorIndexOfExt4);
                            }

                            String ext5;
                            if (_cursor.isNull(_cursorIndexOfExt5)) {
                                ext5 = null;
                            } else {
                                ext5 = _cursor.getString(_cursorIndexOfExt5);
                            }

                            String ext6;
                            if (_cursor.isNull(_cursorIndexOfExt6)) {
                                ext6 = null;
                            } else {
                                ext6 = _cursor.getString(_cursorIndexOfExt6);
                            }

                            String ext7;
                            if (_cursor.isNull(_cursorIndexOfExt7)) {
                                ext7 = null;
                            } else {
                                ext7 = _cursor.getString(_cursorIndexOfExt7);
                            }

                            String ext8;
                            if (_cursor.isNull(_cursorIndexOfExt8)) {
                                ext8 = null;
                            } else {
                                ext8 = _cursor.getString(_cursorIndexOfExt8);
                            }

                            String ext9;
                            if (_cursor.isNull(_cursorIndexOfExt9)) {
                                ext9 = null;
                            } else {
                                ext9 = _cursor.getString(_cursorIndexOfExt9);
                            }

                            // The argument order must match the InvoiceEntity constructor exactly.
                            // Most neighbouring parameters are Strings, so a swapped pair still
                            // compiles and silently stores values in the wrong fields.
                            InvoiceEntity _item = new InvoiceEntity(id, money, date, remark, create, type, invoice, random, seller, period, rev1, rev2, rev3, eInvoiceJson, carrierId2, carrierType, rev6, account, gps, item, kind, kinds, photo, rate, longId, ext1, ext2, ext3, ext4, ext5, ext6, ext7, ext8, ext9);
                            _result.add(_item);
                        }

                        return _result;
                    }
                } finally {
                    // Closing the cursor and releasing the pooled query run even when a column
                    // lookup or a converter throws. The released query returns to Room's pool and
                    // must not be touched afterwards.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getInvoiceSummariesByPeriod(String period, Continuation<? super List<InvoiceCarrierItemResource>> continuation) {
        // The inner query groups by i_invoice alone. Rows that share an invoice number collapse
        // into one row, and its carrier and period columns come from an arbitrary member of that
        // group. invCount therefore counts distinct invoice numbers, not rows. The period filter
        // runs after that collapse, so an invoice number counts toward the period of whichever row
        // stood for it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT i_carrier_type, i_carrier_id2, COUNT(*) AS invCount \n        FROM (SELECT i_invoice, i_carrier_type, i_carrier_id2, i_inv_period FROM rec_table GROUP BY i_invoice) AS a\n        WHERE i_inv_period = ?\n        GROUP BY i_carrier_type, i_carrier_id2\n    ", 1);
        // A null period matches no row through =, so the summary list comes back empty.
        if (period == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, period);
        }
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<InvoiceCarrierItemResource>>() {
            @Override
            public List<InvoiceCarrierItemResource> call() {
                Cursor _cursor = DBUtil.query(InvoiceDaoImpl.this.database, _statement, false, null);

                List<InvoiceCarrierItemResource> summaries;
                try {
                    List<InvoiceCarrierItemResource> _result = new ArrayList<>(_cursor.getCount());

                    while(true) {
                        while(_cursor.moveToNext()) {
                            String carrierType;
                            if (_cursor.isNull(0)) {
                                carrierType = null;
                            } else {
                                carrierType = _cursor.getString(0);
                            }

                            String carrierId2;
                            if (_cursor.isNull(1)) {
                                carrierId2 = null;
                            } else {
                                carrierId2 = _cursor.getString(1);
                            }

                            // COUNT(*) is never null, so it is read without a null check. All
                            // three columns are read by position and must stay in the SELECT
                            // order: carrier type, carrier id, count.
                            int itemCount = _cursor.getInt(2);
                            InvoiceCarrierItemResource _item = new InvoiceCarrierItemResource(carrierType, carrierId2, itemCount);
                            _result.add(_item);
                        }

                        summaries = _result;
                        break;
                    }
                } finally {
                    _cursor.close();
                    _statement.release();
                }

                return summaries;
            }
        }, continuation);
    }

    @Override
    public Object updateType(String type, String invoice, String period, Continuation<? super Integer> continuation) {
        // true asks Room to run the callable in a transaction, and the explicit begin and end
        // below nest inside it. Writes use the overload without a cancellation signal, so an
        // update that has started runs to completion.
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                // The shared statement is compiled once and reused across calls. The binds below
                // fill positions 1 to 3, matching the placeholder order of that statement's SQL:
                // type, invoice, period.
                SupportSQLiteStatement _stmt = InvoiceDaoImpl.this.updateCarrierStatement.acquire();
                if (type == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, type);
                }

                if (invoice == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, invoice);
                }

                if (period == null) {
                    _stmt.bindNull(3);
                } else {
                    _stmt.bindString(3, period);
                }

                InvoiceDaoImpl.this.database.beginTransaction();

                Integer updated;
                try {
                    int _result = _stmt.executeUpdateDelete();
                    // The transaction is marked successful only after the update returns. If
                    // executeUpdateDelete throws, endTransaction rolls the change back and the
                    // exception reaches the awaiting coroutine.
                    InvoiceDaoImpl.this.database.setTransactionSuccessful();
                    updated = _result;
                } finally {
                    InvoiceDaoImpl.this.database.endTransaction();
                    // The statement is released only after the transaction has ended, and in
                    // finally, so a failed update still hands it back for the next caller.
                    InvoiceDaoImpl.this.updateCarrierStatement.release(_stmt);
                }

                // This is the number of rows the update changed, 0 when nothing matched.
                return updated;
            }
        }, continuation);
    }

    @Override
    public Object existsByInvoice(String invoice, Continuation<? super Boolean> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END FROM rec_table WHERE i_invoice = ?", 1);
        // A null invoice matches no row through =, so the answer is false.
        if (invoice == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, invoice);
        }

        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Cursor _cursor = DBUtil.query(InvoiceDaoImpl.this.database, _statement, false, null);

                Boolean exists;
                try {
                    Boolean _result;
                    // COUNT(*) returns exactly one row even when nothing matches, so a miss
                    // arrives here as 0 and maps to false. An empty cursor also maps to false. The
                    // caller never receives null.
                    if (_cursor.moveToFirst()) {
                        int _tmp = _cursor.getInt(0);
                        _result = _tmp != 0;
                    } else {
                        _result = null;
                    }

                    Boolean found = _result;
                    if (found == null) {
                        exists = Boolean.FALSE;
                        return exists;
                    }

                    exists = found;
                } finally {
                    _cursor.close();
                    _statement.release();
                }

                return exists;
            }
        }, continuation);
    }

    @Override
    public Object getIdByInvoice(String invoice, String period, Continuation<? super Long> continuation) {
        // There is no ORDER BY and only the first row is read. If several rows share the invoice
        // and period, which _id comes back is unspecified. The result is null when no row matches,
        // when either argument is null (= never matches NULL), or when the matched _id is null.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT _id FROM rec_table WHERE i_invoice = ? AND i_inv_period = ?", 2);
        if (invoice == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, invoice);
        }

        // The second binding is needed as well. A null invoice or a null period is enough to make
        // the result null.
        if (period == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, period);
        }

        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<Long>() {
            @Override
            public Long call() {
                Cursor _cursor = DBUtil.query(InvoiceDaoImpl.this.database, _statement, false, null);

                Long id;
                try {
                    Long _result;
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getLong(0);
                        }
                    } else {
                        _result = null;
                    }

                    id = _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }

                return id;
            }
        }, continuation);
    }

    @Override
    public Object setAllFlag(boolean isNew, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                SupportSQLiteStatement _stmt = InvoiceDaoImpl.this.setAllFlagStatement.acquire();
                // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
                _stmt.bindLong(1, (long) (isNew ? 1 : 0));
                InvoiceDaoImpl.this.database.beginTransaction();

                Integer updated;
                try {
                    // The result is the count of rows changed. Whether that covers every row
                    // depends on the shared statement's SQL; this method adds no filter of its
                    // own.
                    int _result = _stmt.executeUpdateDelete();
                    InvoiceDaoImpl.this.database.setTransactionSuccessful();
                    updated = _result;
                } finally {
                    InvoiceDaoImpl.this.database.endTransaction();
                    InvoiceDaoImpl.this.setAllFlagStatement.release(_stmt);
                }

                return updated;
            }
        }, continuation);
    }

    @Override
    public Object getMonthlyTotals(String month, Continuation<? super List<InvoiceTimeAnalyticsDetailItemResource>> continuation) {
        // As in the carrier summary, rows are first collapsed to one per invoice number, so times
        // counts invoice numbers, not rows. i_date LIKE ? || '%' is a prefix match: the bound
        // month text selects every date string that begins with it. A '%' or '_' inside the bound
        // text acts as a wildcard, and ASCII letters match without regard to case.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT i_date, COUNT(*) AS times, SUM(i_money) AS sum\n        FROM (SELECT i_invoice, i_date, i_money FROM rec_table GROUP BY i_invoice) AS a\n        WHERE i_date LIKE ? || '%'\n        GROUP BY i_date\n        ORDER BY i_date ASC\n    ", 1);
        // A null month turns the whole pattern into NULL, so LIKE matches nothing and the result
        // is an empty list.
        if (month == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, month);
        }

        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<InvoiceTimeAnalyticsDetailItemResource>>() {
            @Override
            public List<InvoiceTimeAnalyticsDetailItemResource> call() {
                Cursor _cursor = DBUtil.query(InvoiceDaoImpl.this.database, _statement, false, null);

                List<InvoiceTimeAnalyticsDetailItemResource> _tmp;
                try {
                    List<InvoiceTimeAnalyticsDetailItemResource> _result = new ArrayList<>(_cursor.getCount());

                    while(true) {
                        while(_cursor.moveToNext()) {
                            String date;
                            if (_cursor.isNull(0)) {
                                date = null;
                            } else {
                                date = _cursor.getString(0);
                            }

                            // The columns are read by position and must stay in the SELECT order:
                            // date, times, sum. times comes from COUNT(*) and is never null.
                            int times = _cursor.getInt(1);
                            int sum = _cursor.getInt(2);
                            InvoiceTimeAnalyticsDetailItemResource _item = new InvoiceTimeAnalyticsDetailItemResource(date, times, sum);
                            _result.add(_item);
                        }

                        _tmp = _result;
                        break;
                    }
                } finally {
                    _cursor.close();
                    _statement.release();
                }

                return _tmp;
            }
        }, continuation);
    }

    @Override
    public Object updateDetails(String money, String gps, String item, String kind, String kinds, String seller, String date, String eInvoiceJson, String type, String rate, String remark, String id, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                // Positions follow the placeholder order in this statement's SQL, not the order of
                // the Java parameters. Each null argument is written as SQL NULL rather than
                // skipped, so it clears that column.
                SupportSQLiteStatement _stmt = InvoiceDaoImpl.this.updateInvoiceStatement.acquire();
                if (money == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, money);
                }

                if (gps == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindString(2, gps);
                }

                if (item == null) {
                    _stmt.bindNull(3);
                } else {
                    _stmt.bindString(3, item);
                }

                if (kind == null) {
                    _stmt.bindNull(4);
                } else {
                    _stmt.bindString(4, kind);
                }

                if (kinds == null) {
                    _stmt.bindNull(5);
                } else {
                    _stmt.bindString(5, kinds);
                }

                if (seller == null) {
                    _stmt.bindNull(6);
                } else {
                    _stmt.bindString(6, seller);
                }

                if (date == null) {
                    _stmt.bindNull(7);
                } else {
                    _stmt.bindString(7, date);
                }

                if (eInvoiceJson == null) {
                    _stmt.bindNull(8);
                } else {
                    _stmt.bindString(8, eInvoiceJson);
                }

                if (type == null) {
                    _stmt.bindNull(9);
                } else {
                    _stmt.bindString(9, type);
                }

                // The last parameter is bound before the tenth and eleventh.
                if (id == null) {
                    _stmt.bindNull(10);
                } else {
                    _stmt.bindString(10, id);
                }

                if (rate == null) {
                    _stmt.bindNull(11);
                } else {
                    _stmt.bindString(11, rate);
                }

                if (remark == null) {
                    _stmt.bindNull(12);
                } else {
                    _stmt.bindString(12, remark);
                }

                // A failure between begin and setTransactionSuccessful leaves the row as it was,
                // because endTransaction then rolls back.
                InvoiceDaoImpl.this.database.beginTransaction();

                Integer updated;
                try {
                    int _result = _stmt.executeUpdateDelete();
                    InvoiceDaoImpl.this.database.setTransactionSuccessful();
                    updated = _result;
                } finally {
                    InvoiceDaoImpl.this.database.endTransaction();
                    InvoiceDaoImpl.this.updateInvoiceStatement.release(_stmt);
                }

                return updated;
            }
        }, continuation);
    }

    @Override
    public Object getAllPeriods(Continuation<? super List<String>> continuation) {
        // A period is listed once if any of its rows has i_random_no '0000' and a non-empty
        // i_carrier_id2. A null carrier id and an empty one are both excluded. There is no ORDER
        // BY, so the order is whatever SQLite returns, and a null period appears as a null
        // element.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT DISTINCT i_inv_period FROM rec_table \n        WHERE i_random_no = '0000' AND (i_carrier_id2 IS NOT NULL AND LENGTH(i_carrier_id2) > 0)\n    ", 0);
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<String>>() {
            @Override
            public List<String> call() {
                Cursor _cursor = DBUtil.query(InvoiceDaoImpl.this.database, _statement, false, null);

                List<String> _tmp;
                try {
                    List<String> _result = new ArrayList<>(_cursor.getCount());

                    while(true) {
                        // The list holds one entry per distinct period, so its size is the number
                        // of periods, not of invoices.
                        while(_cursor.moveToNext()) {
                            String _item;
                            if (_cursor.isNull(0)) {
                                _item = null;
                            } else {
                                _item = _cursor.getString(0);
                            }

                            _result.add(_item);
                        }

                        _tmp = _result;
                        break;
                    }
                } finally {
                    _cursor.close();
                    _statement.release();
                }

                return _tmp;
            }
        }, continuation);
    }

}
