/*
 * Gives InvoiceDao a working body over the single table rec_table: full-row and summary queries,
 * targeted UPDATE and DELETE statements, whole-entity inserts, updates and upserts, and four Flows
 * that rerun when the table changes. Most reads acquire a pooled RoomSQLiteQuery, bind arguments
 * with explicit NULLs, map the cursor into InvoiceEntity or a narrower resource type, then close
 * the cursor and release the query in a finally block, or in finalize for the Flows. Most writes
 * borrow a SharedSQLiteStatement or entity adapter built once in the constructor, bind by index
 * and run between beginTransaction and endTransaction. The three converter fields turn stored text
 * into LocalDate, Instant and InvoiceVerifyStatus and back, so readers and writers share one text
 * format.
 */
package money.com.invoicemanager.core.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import data.converter.InstantConverter;
import data.converter.LocalDateConverter;
import data.converter.VerifyStatusConverter;
import invoice.resource.InvoiceAsCarrierItemResource;
import invoice.resource.InvoiceAsCellItemResource;
import invoice.resource.InvoiceAsDetailItemResource;
import invoice.resource.InvoiceEntity;
import invoice.resource.InvoiceAsHotspotAnalyticsChartItemResource;
import invoice.resource.InvoiceAsPrintedEInvoiceSyncSchemaResource;
import invoice.resource.InvoiceAsTimeAnalyticsDetailItemResource;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import money.com.invoicemanager.core.model.invoice.InvoiceVerifyStatus;

/**
 * Every field is final and set once, either by its initialiser or by the constructor near the end
 * of the class. Per-call state lives in locals and in the statement each call acquires, and the
 * methods reach the fields through InvoiceDaoImpl.this from inside their anonymous Callables,
 * which run on Room's threads rather than the caller's.
 */
public final class InvoiceDaoImpl implements InvoiceDao {
    /**
     * Source of every query, cursor and transaction in this class, and the invalidation tracker
     * the four Flows listen to; the constructor also hands it to each adapter and shared statement
     * so they compile against the same connection pool.
     */
    public final RoomDatabase __db;
    /**
     * Whole-entity INSERT OR IGNORE of all 34 columns, used by insertAll and insertAndGetId.
     * Because of the IGNORE clause a row whose key already exists is skipped without an exception,
     * so callers see no failure for a duplicate.
     */
    public final EntityInsertionAdapter<InvoiceEntity> __insertionAdapterOfInvoiceEntity;
    /**
     * Turns i_date text into LocalDate on reads with parseDate and back into text on writes with
     * formatDate. Java runs field initialisers before the constructor body, so the adapters built
     * there can already call it.
     */
    public final LocalDateConverter __localDateConverter = new LocalDateConverter();
    /**
     * Same role for the i_create column: parseInstant in every full-row reader, formatInstant in
     * the bind methods of the three entity adapters.
     */
    public final InstantConverter __instantConverter = new InstantConverter();
    /**
     * Maps i_ext2 text to InvoiceVerifyStatus with fromText and back with toText; in InvoiceEntity
     * the other eight ext fields stay plain Strings, so this is the one ext column that passes
     * through a converter.
     */
    public final VerifyStatusConverter __verifyStatusConverter = new VerifyStatusConverter();
    /**
     * UPDATE OR ABORT of all 34 columns for the row whose _id matches the entity's id; used by
     * update for one entity and by updateAll for a list.
     */
    public final EntityDeletionOrUpdateAdapter<InvoiceEntity> __updateAdapterOfInvoiceEntity;
    /**
     * Shared INSERT of seventeen chosen columns, borrowed by insertInvoice. Its fifteenth
     * placeholder sits inside a CASE, so the value bound there decides whether i_rev6 receives the
     * text '1' or '0'.
     */
    public final SharedSQLiteStatement __preparedStmtOfInsertInvoice;
    /**
     * UPDATE of i_seller_name and i_rev1 for rows matching one invoice number and one period;
     * borrowed by updateSellerAndPoint.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateSellerName;
    /**
     * UPDATE with ten SET placeholders followed by i_invoice and i_inv_period in the WHERE;
     * borrowed by updateDetails, which binds twelve values.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateInvoiceInPeriod;
    /**
     * UPDATE with fourteen SET placeholders and a WHERE on i_invoice alone, so it changes matching
     * rows in every period at once; borrowed by updateAllFields.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateInvoice;
    /**
     * UPDATE of i_rev6 with no WHERE clause, so each run rewrites every row of the table; borrowed
     * by countByNewStatus.
     */
    public final SharedSQLiteStatement __preparedStmtOfSetAllIsNew;
    /**
     * UPDATE of i_einvoice_json keyed on i_invoice and i_inv_period; borrowed by
     * updateEInvoiceJson.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateEInvoiceJson;
    /**
     * UPDATE that replaces one i_invoice value with another across all periods; borrowed by
     * updateInvoiceNumber.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateInvoiceId;
    /**
     * UPDATE of i_rev6 through a CASE on a boolean placeholder, keyed on i_invoice and
     * i_inv_period; borrowed by updateNewStatus.
     */
    public final SharedSQLiteStatement __preparedStmtOfSetIsNew;
    /**
     * UPDATE that moves rows to a new i_inv_period, keyed on i_invoice and the current period;
     * borrowed by updatePeriod.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdatePeriod;
    /**
     * UPDATE of i_ext1 keyed on i_invoice and i_inv_period; borrowed by
     * updateSellerParentNickName.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateExt1;
    /**
     * UPDATE of i_type keyed on i_invoice and i_inv_period; borrowed by updateType.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateType;
    /**
     * UPDATE that sets i_type to '0' for rows of one period whose i_type is '9' or '10', the same
     * rows getInvoicesOfPeriod reads.
     */
    public final SharedSQLiteStatement __preparedStmtOfResetUnverified;
    /**
     * DELETE keyed on i_invoice and i_inv_period; borrowed by deleteInvoice, which reports how
     * many rows went.
     */
    public final SharedSQLiteStatement __preparedStmtOfPermanentlyDeleteByInvoiceAndPeriod;
    /**
     * DELETE with no WHERE clause, emptying rec_table; borrowed by deleteAllRows, which both
     * public delete-all methods call.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    /**
     * Insert-then-update pair used by insert: a plain INSERT first, and on a unique-key clash an
     * UPDATE by _id with the same entity.
     */
    public final EntityUpsertionAdapter<InvoiceEntity> __upsertionAdapterOfInvoiceEntity;
    /**
     * Shared SELECT COUNT(*) that countInvoices runs with simpleQueryForLong instead of a cursor.
     */
    public final SharedSQLiteStatement countStatement;
    /**
     * DELETE of every row in one period; borrowed by deletePeriod.
     */
    public final SharedSQLiteStatement deleteByPeriodStatement;

    /**
     * Returns an empty list because every converter this class needs is created as one of its own
     * fields, so nothing has to be supplied from outside when the database is built.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Delegates to the interface's default implementation.
    @Override
    public Object upsert(List<InvoiceEntity> invoiceEntities, Continuation<? super Unit> continuation) {
        // this is handed to the default body so its calls come back into the methods of this
        // class, and Unit is delivered through the continuation once the default body finishes; no
        // transaction is opened here.
        return InvoiceDao.DefaultImpls.upsert(this, invoiceEntities, continuation);
    }

    // Delegates to the interface's default implementation.
    private Object defaultInsertInvoiceValues(String value1, String value2, String value3, String value4,
            String value5, String value6, String value7, String value8, String value9, String value10,
            String value11, String value12, String value13, String value14, boolean isNew, String value15,
            String value16, Continuation continuation) {
        // The seventeen values are forwarded in signature order, isNew sitting between value14 and
        // value15, followed by the continuation. Unlike insertInvoiceValues further down, this
        // path opens no transaction around the default body.
        return InvoiceDao.DefaultImpls.insertInvoiceValues(this, value1, value2, value3, value4, value5, value6,
                value7, value8, value9, value10, value11, value12, value13, value14, isNew, value15, value16,
                continuation);
    }


    /**
     * Resolves to full InvoiceEntity rows for one period whose i_type is one of twelve listed
     * codes, sorted by i_type descending and, within equal types, by i_date descending. A null
     * period is bound as NULL and i_inv_period = NULL is never true, so the list comes back empty;
     * an unmatched period also gives an empty list, never null.
     */
    @Override
    public Object getInvoicesByPeriod(String inv_period, Continuation<? super List<InvoiceEntity>> continuation) {
        // The trailing 1 is the number of ? placeholders in the SQL. acquire takes a query object
        // from a shared pool, and the finally block inside call hands it back with release, so the
        // statement must not be touched after that point.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT * FROM rec_table\n        WHERE i_inv_period = ? \n        AND (i_type = '1' OR i_type = '2' OR i_type = '3' OR i_type = '4' OR i_type = '5' OR i_type = '6' OR i_type = '7' OR i_type = '8' OR\n             i_type = '12' OR i_type = '13' OR i_type = '14' OR i_type = '15')\n        ORDER BY i_type DESC, i_date DESC\n    ", 1);
        // bindString does not take a Java null, so a missing value is bound explicitly as SQL
        // NULL. This null check recurs for every nullable String argument in the class.
        if (inv_period == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, inv_period);
        }
        // Links the running query to the coroutine: when the caller is cancelled, Room cancels
        // this signal so the query can stop early.
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The false argument means the read runs outside a transaction. Room runs the Callable off
        // the caller's thread and resumes the continuation with its return value, or with its
        // exception if mapping fails.
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<InvoiceEntity>>() {
            @Override
            public List<InvoiceEntity> call() {
                // maybeCopy is false, so the live SQLite cursor is used directly instead of an
                // in-memory copy; it stays open until the finally below closes it.
                Cursor _cursor = DBUtil.query(InvoiceDaoImpl.this.__db, _statement, false, null);
                try {
                    // Indexes are looked up by column name once, before the row loop.
                    // getColumnIndexOrThrow throws if rec_table lacks any of these 34 names, so a
                    // mismatch between schema and mapping fails at the first query instead of
                    // silently shifting values into the wrong fields.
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
                    // getCount sizes the list up front; for an empty cursor it is 0 and the method
                    // returns an empty list rather than null.
                    List<InvoiceEntity> _result = new ArrayList<>(_cursor.getCount());

                    // The outer loop body runs exactly once: the inner loop reads every row and
                    // the return after it leaves immediately.
                    while(true) {
                        // moveToNext advances before each read and returns false after the last
                        // row, or at once on an empty cursor.
                        while(_cursor.moveToNext()) {
                            Long id;
                            // _id is read into a Long so a NULL cell stays null in the entity
                            // instead of going through getLong.
                            if (_cursor.isNull(_cursorIndexOfEntityId)) {
                                id = null;
                            } else {
                                id = _cursor.getLong(_cursorIndexOfEntityId);
                            }

                            // i_money is kept as text rather than parsed into a number, so its
                            // stored form, decimals and any formatting included, reaches the
                            // entity unchanged.
                            String money;
                            if (_cursor.isNull(_cursorIndexOfMoney)) {
                                money = null;
                            } else {
                                money = _cursor.getString(_cursorIndexOfMoney);
                            }

                            // _tmp is one scratch String reused for the three converted columns:
                            // i_date here, then i_create and i_ext2 below. Each raw value must be
                            // handed to its converter before the next read overwrites _tmp.
                            String _tmp;
                            if (_cursor.isNull(_cursorIndexOfDate)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfDate);
                            }

                            // parseDate receives the raw i_date text, or null for a NULL cell;
                            // whatever it returns, null included, becomes the entity's date field.
                            LocalDate date = InvoiceDaoImpl.this.__localDateConverter.parseDate(_tmp);
                            String remark;
                            if (_cursor.isNull(_cursorIndexOfRemark)) {
                                remark = null;
                            } else {
                                remark = _cursor.getString(_cursorIndexOfRemark);
                            }

                            // Same scratch variable, now holding i_create; the date text it held
                            // was already converted on the previous statement, so nothing is lost.
                            if (_cursor.isNull(_cursorIndexOfCreate)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfCreate);
                            }

                            // parseInstant turns the i_create text into an Instant; a NULL cell
                            // reaches it as null.
                            Instant create = InvoiceDaoImpl.this.__instantConverter.parseInstant(_tmp);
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

                            // i_rev6 is read here as plain text; observeSearchSummaries reads the
                            // same column with getInt and treats any non-zero number as true.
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

                            // i_syncid is read with getString like the other text columns, so a
                            // value made of digits keeps its exact text, leading zeros included.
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

                            // Third and last reuse of _tmp, now for i_ext2, which unlike the other
                            // ext columns goes through a converter instead of being stored as
                            // text.
                            if (_cursor.isNull(_cursorIndexOfExt2)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfExt2);
                            }

                            // fromText maps the raw i_ext2 text to an InvoiceVerifyStatus; a NULL
                            // cell is passed to it as null.
                            InvoiceVerifyStatus ext2 = InvoiceDaoImpl.this.__verifyStatusConverter.fromText(_tmp);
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

                            // The constructor is positional with 34 arguments in the column order
                            // looked up above. Most of them are Strings, so two swapped neighbours
                            // would still compile and store values in the wrong fields without any
                            // error.
                            InvoiceEntity _item = new InvoiceEntity(id, money, date, remark, create, type, invoice, random, seller, period, rev1, rev2, rev3, eInvoiceJson, carrierId2, carrierType, rev6, account, gps, item, kind, kinds, photo, rate, longId, ext1, ext2, ext3, ext4, ext5, ext6, ext7, ext8, ext9);
                            _result.add(_item);
                        }

                        // The list is handed back after the finally has closed the cursor and
                        // released the query.
                        return _result;
                    }
                } finally {
                    // Closing and releasing happen even if a converter or column lookup throws.
                    // release returns the query to the pool, so _statement cannot be used again
                    // after this.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * For one period, counts distinct invoice numbers for each pair of i_carrier_type and
     * i_carrier_id2. If invoice A has three rows and invoice B one row, all with the same carrier
     * pair, that pair's count is 2, not 4. Pairs with no invoice in the period do not appear, and
     * an unmatched period gives an empty list.
     */
    @Override
    public Object getInvoiceSummariesByPeriod(String period, Continuation<? super List<InvoiceAsCarrierItemResource>> continuation) {
        // The inner GROUP BY i_invoice collapses rows sharing an invoice number before the period
        // filter runs; the other selected columns of each group come from one of its rows, picked
        // by SQLite. An invoice whose rows differ in period or carrier is therefore counted once,
        // under the values of whichever row was picked.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT i_carrier_type, i_carrier_id2, COUNT(*) AS invCount \n        FROM (SELECT i_invoice, i_carrier_type, i_carrier_id2, i_inv_period FROM rec_table GROUP BY i_invoice) AS a\n        WHERE i_inv_period = ?\n        GROUP BY i_carrier_type, i_carrier_id2\n    ", 1);
        if (period == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, period);
        }
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<InvoiceAsCarrierItemResource>>() {
            @Override
            public List<InvoiceAsCarrierItemResource> call() {
                Cursor _cursor = DBUtil.query(InvoiceDaoImpl.this.__db, _statement, false, null);

                List<InvoiceAsCarrierItemResource> summaries;
                try {
                    // Sized to the number of carrier pairs the query returned.
                    List<InvoiceAsCarrierItemResource> _result = new ArrayList<>(_cursor.getCount());

                    while(true) {
                        while(_cursor.moveToNext()) {
                            String carrierType;
                            // Columns are read by position, 0 to 2, following the SELECT list;
                            // reordering the SELECT would shift every value into the wrong slot.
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

                            // COUNT(*) is never NULL, so no null check is needed; any pair that
                            // appears has a count of at least 1.
                            int itemCount = _cursor.getInt(2);
                            InvoiceAsCarrierItemResource _item = new InvoiceAsCarrierItemResource(carrierType, carrierId2, itemCount);
                            _result.add(_item);
                        }

                        // summaries takes the list and the break leaves the single-pass loop; the
                        // return after the finally hands it back.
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

    /**
     * Sets i_type to the given value on rows matching both invoice number and period and resolves
     * to the number of rows changed, 0 when none match. A null invoice or period binds NULL, which
     * equals nothing, so no row changes and the result is 0.
     */
    @Override
    public Object updateType(String type, String invoice, String period, Continuation<? super Integer> continuation) {
        // true routes the Callable through Room's transaction dispatcher for writes; the explicit
        // beginTransaction below still frames the statement itself, so the update commits or rolls
        // back as one unit.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                // acquire hands out the shared UPDATE, compiling it on first use; release in the
                // finally gives it back so the next caller can reuse the compiled form.
                SupportSQLiteStatement _stmt = InvoiceDaoImpl.this.__preparedStmtOfUpdateType.acquire();
                // Placeholder 1 is the new i_type; 2 and 3 are compared with i_invoice and
                // i_inv_period, and this method fills them in that order.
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

                // Binding is finished before the transaction opens, so an exception while binding
                // never leaves a transaction open.
                InvoiceDaoImpl.this.__db.beginTransaction();

                Integer updated;
                try {
                    // executeUpdateDelete returns how many rows the UPDATE matched, counting rows
                    // whose value was already the same.
                    int _result = _stmt.executeUpdateDelete();
                    // Reached only if the UPDATE did not throw; without this call endTransaction
                    // would roll the change back.
                    InvoiceDaoImpl.this.__db.setTransactionSuccessful();
                    updated = _result;
                } finally {
                    // endTransaction commits or rolls back, then release frees the shared
                    // statement; both run on every path, an exception included.
                    InvoiceDaoImpl.this.__db.endTransaction();
                    InvoiceDaoImpl.this.__preparedStmtOfUpdateType.release(_stmt);
                }

                // Boxed into an Integer for the continuation.
                return updated;
            }
        }, continuation);
    }

    /**
     * Resolves true when at least one row in any period carries this invoice number, false
     * otherwise. A null argument binds NULL, which matches nothing, so the answer is false.
     */
    @Override
    public Object existsByInvoice(String invoice, Continuation<? super Boolean> continuation) {
        // The CASE turns the count into 1 or 0. An aggregate without GROUP BY returns exactly one
        // row even on an empty table, so moveToFirst normally succeeds and reads that single
        // value.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END FROM rec_table WHERE i_invoice = ?", 1);
        if (invoice == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, invoice);
        }

        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Cursor _cursor = DBUtil.query(InvoiceDaoImpl.this.__db, _statement, false, null);

                Boolean exists;
                try {
                    Boolean _result;
                    // 0 becomes false and any other value true; _result stays null only when the
                    // cursor has no row at all.
                    if (_cursor.moveToFirst()) {
                        int _tmp = _cursor.getInt(0);
                        _result = _tmp != 0;
                    } else {
                        _result = null;
                    }

                    Boolean found = _result;
                    // The null case is turned into FALSE so callers never receive a null Boolean;
                    // returning from inside try still runs the finally that closes the cursor.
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

    /**
     * Resolves to the _id of the first row matching both invoice number and period, or null when
     * none matches. With no ORDER BY, which row counts as first when several match is left to
     * SQLite.
     */
    @Override
    public Object getIdByInvoice(String invoice, String period, Continuation<? super Long> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT _id FROM rec_table WHERE i_invoice = ? AND i_inv_period = ?", 2);
        if (invoice == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, invoice);
        }

        if (period == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, period);
        }

        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<Long>() {
            @Override
            public Long call() {
                Cursor _cursor = DBUtil.query(InvoiceDaoImpl.this.__db, _statement, false, null);

                Long id;
                try {
                    Long _result;
                    // moveToFirst is false for an empty result, and that is where the null answer
                    // comes from.
                    if (_cursor.moveToFirst()) {
                        // Also covers a matching row whose _id cell holds NULL, which gives null
                        // as well.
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

                // Returned after the finally has closed the cursor and released the query.
                return id;
            }
        }, continuation);
    }

    /**
     * Runs __preparedStmtOfSetAllIsNew: every row of the table gets i_rev6 = '1' when isNew is
     * true or '0' when it is false, and the method resolves to the number of rows the UPDATE
     * matched. With 40 rows in the table the result is 40, whatever their previous values were; an
     * empty table gives 0.
     */
    @Override
    public Object countByNewStatus(boolean isNew, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                SupportSQLiteStatement _stmt = InvoiceDaoImpl.this.__preparedStmtOfSetAllIsNew.acquire();
                // The boolean is bound as 1 or 0; CASE WHEN treats 1 as true and 0 as false, so
                // true stores the text '1' and false stores '0'.
                _stmt.bindLong(1, (long) (isNew ? 1 : 0));
                InvoiceDaoImpl.this.__db.beginTransaction();

                Integer updated;
                try {
                    int _result = _stmt.executeUpdateDelete();
                    InvoiceDaoImpl.this.__db.setTransactionSuccessful();
                    updated = _result;
                } finally {
                    InvoiceDaoImpl.this.__db.endTransaction();
                    InvoiceDaoImpl.this.__preparedStmtOfSetAllIsNew.release(_stmt);
                }

                return updated;
            }
        }, continuation);
    }

    /**
     * Builds one entry per distinct i_date that starts with the given prefix: that date text, how
     * many distinct invoice numbers fall on it, and the sum of their i_money, sorted by date
     * ascending. No matching date gives an empty list.
     */
    @Override
    public Object getMonthlyTotals(String month, Continuation<? super List<InvoiceAsTimeAnalyticsDetailItemResource>> continuation) {
        // ? || '%' turns the argument into a prefix pattern, and '%' or '_' inside it act as
        // wildcards; a null argument makes the pattern NULL, so nothing matches. The inner query
        // keeps one row per invoice number, so if invoice A has two rows of 100 and invoice B one
        // row of 50 on the same date, the entry reads times 2 and sum 150.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT i_date, COUNT(*) AS times, SUM(i_money) AS sum\n        FROM (SELECT i_invoice, i_date, i_money FROM rec_table GROUP BY i_invoice) AS a\n        WHERE i_date LIKE ? || '%'\n        GROUP BY i_date\n        ORDER BY i_date ASC\n    ", 1);
        if (month == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, month);
        }

        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<InvoiceAsTimeAnalyticsDetailItemResource>>() {
            @Override
            public List<InvoiceAsTimeAnalyticsDetailItemResource> call() {
                Cursor _cursor = DBUtil.query(InvoiceDaoImpl.this.__db, _statement, false, null);

                List<InvoiceAsTimeAnalyticsDetailItemResource> _tmp;
                try {
                    List<InvoiceAsTimeAnalyticsDetailItemResource> _result = new ArrayList<>(_cursor.getCount());

                    while(true) {
                        while(_cursor.moveToNext()) {
                            String date;
                            // Column 0 is i_date as stored text; it does not pass through the date
                            // converter, so the entry keeps the stored form.
                            if (_cursor.isNull(0)) {
                                date = null;
                            } else {
                                date = _cursor.getString(0);
                            }

                            // times is COUNT(*) over the collapsed rows of one date, never NULL.
                            int times = _cursor.getInt(1);
                            // SUM applies SQLite's numeric conversion to the i_money text; getInt
                            // reads the total as an int.
                            int sum = _cursor.getInt(2);
                            InvoiceAsTimeAnalyticsDetailItemResource _item = new InvoiceAsTimeAnalyticsDetailItemResource(date, times, sum);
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

    /**
     * Overwrites ten columns on the rows whose i_invoice and i_inv_period equal the last two bound
     * values, resolving to the number of rows changed; 0 when nothing matches.
     */
    @Override
    public Object updateDetails(String money, String gps, String item, String kind, String kinds, String seller, String date, String eInvoiceJson, String type, String rate, String remark, String id, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                // Placeholders 1 to 10 are, in order, i_money, i_date, i_remark, i_random_no,
                // i_einvoice_json, i_seller_name, i_rev2, i_rev3, i_rev1 and i_ext1; 11 is
                // compared with i_invoice and 12 with i_inv_period. Each value lands in the column
                // of its index, whatever the parameter holding it is called.
                SupportSQLiteStatement _stmt = InvoiceDaoImpl.this.__preparedStmtOfUpdateInvoiceInPeriod.acquire();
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
                    // Index 10 is the i_ext1 slot, the last entry of the SET list.
                    _stmt.bindNull(10);
                } else {
                    _stmt.bindString(10, id);
                }

                // Index 11 is the WHERE test on i_invoice.
                if (rate == null) {
                    _stmt.bindNull(11);
                } else {
                    _stmt.bindString(11, rate);
                }

                // Index 12 is the WHERE test on i_inv_period; a null bound here or at index 11
                // matches no row.
                if (remark == null) {
                    _stmt.bindNull(12);
                } else {
                    _stmt.bindString(12, remark);
                }

                // The transaction opens only after all twelve binds have succeeded.
                InvoiceDaoImpl.this.__db.beginTransaction();

                Integer updated;
                try {
                    // Counts rows the UPDATE matched, including rows whose values were already the
                    // same.
                    int _result = _stmt.executeUpdateDelete();
                    InvoiceDaoImpl.this.__db.setTransactionSuccessful();
                    updated = _result;
                } finally {
                    InvoiceDaoImpl.this.__db.endTransaction();
                    InvoiceDaoImpl.this.__preparedStmtOfUpdateInvoiceInPeriod.release(_stmt);
                }

                return updated;
            }
        }, continuation);
    }

    /**
     * Lists each distinct i_inv_period holding at least one row whose i_random_no is exactly
     * '0000' and whose i_carrier_id2 is non-empty. The order is left to SQLite because there is no
     * ORDER BY, and an empty table gives an empty list.
     */
    @Override
    public Object getAllPeriods(Continuation<? super List<String>> continuation) {
        // No placeholders, hence the 0. A NULL carrier fails IS NOT NULL and an empty one fails
        // LENGTH > 0, so only rows with actual carrier text make their period count.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT DISTINCT i_inv_period FROM rec_table \n        WHERE i_random_no = '0000' AND (i_carrier_id2 IS NOT NULL AND LENGTH(i_carrier_id2) > 0)\n    ", 0);
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<String>>() {
            @Override
            public List<String> call() {
                Cursor _cursor = DBUtil.query(InvoiceDaoImpl.this.__db, _statement, false, null);

                List<String> _tmp;
                try {
                    List<String> _result = new ArrayList<>(_cursor.getCount());

                    while(true) {
                        while(_cursor.moveToNext()) {
                            String _item;
                            // DISTINCT keeps a NULL period as one entry, which is added to the
                            // list as null.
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







  /**
   * Only invoices whose i_date starts with the prefix take part, and each invoice number counts
   * once, because the inner query keeps one row per i_invoice before grouping by seller. Rows with
   * a NULL seller name form one group of their own.
   */
  @Override
  public Object getMonthlyRecords(final String datePrefix, final boolean sortByCount,
      final Continuation<? super List<InvoiceAsHotspotAnalyticsChartItemResource>> $completion) {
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
    // Worked order: with sortByCount true both CASEs pick times then sum, so sellers (A, 5 visits,
    // 300), (B, 5 visits, 900) and (C, 7 visits, 100) come out C, B, A. With false the keys are
    // sum then times, giving B 900, A 300, C 100.
    final int _argCount = 3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (datePrefix == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, datePrefix);
    }
    _argIndex = 2;
    // Both CASE expressions read a placeholder, so the same flag is bound twice; SQLite reads 1 as
    // true and 0 as false.
    final int _tmp = sortByCount ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    final int _tmp_1 = sortByCount ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<InvoiceAsHotspotAnalyticsChartItemResource>>() {
      @Override
      public List<InvoiceAsHotspotAnalyticsChartItemResource> call() {
        // Three columns, read by position below.
        final Cursor _cursor = DBUtil.query(InvoiceDaoImpl.this.__db, _statement, false, null);
        try {
          final List<InvoiceAsHotspotAnalyticsChartItemResource> _result = new ArrayList<InvoiceAsHotspotAnalyticsChartItemResource>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final InvoiceAsHotspotAnalyticsChartItemResource _item;
            final String _tmpSellerName;
            // Position 0 is the seller name; NULL stays null for the group of unnamed sellers.
            if (_cursor.isNull(0)) {
              _tmpSellerName = null;
            } else {
              _tmpSellerName = _cursor.getString(0);
            }
            final int _tmpTimes;
            // Position 1 is the count of distinct invoices for that seller.
            _tmpTimes = _cursor.getInt(1);
            final int _tmpSum;
            // Position 2 is the summed i_money of those invoices, read as an int.
            _tmpSum = _cursor.getInt(2);
            _item = new InvoiceAsHotspotAnalyticsChartItemResource(_tmpSellerName,_tmpTimes,_tmpSum);
            _result.add(_item);
          }
          // At most six entries because of LIMIT 6; fewer when fewer sellers match the prefix.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Borrows __preparedStmtOfUpdateExt1, whose index 1 sets i_ext1, index 2 is compared with
   * i_invoice and index 3 with i_inv_period. nickName fills index 1, sellerName index 2 and
   * parentNickName index 3, so a row changes only when its i_invoice equals sellerName and its
   * i_inv_period equals parentNickName. Resolves to the count of rows changed.
   */
  @Override
  public Object updateSellerParentNickName(final String sellerName,
      final String parentNickName, final String nickName,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        final SupportSQLiteStatement _stmt = InvoiceDaoImpl.this.__preparedStmtOfUpdateExt1.acquire();
        // The statement binds the last parameter first.
        int _argIndex = 1;
        if (nickName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, nickName);
        }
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
        // As in the other writes, all binding is done before the transaction opens.
        InvoiceDaoImpl.this.__db.beginTransaction();
        try {
          // Count of rows the UPDATE matched.
          final Integer _result = _stmt.executeUpdateDelete();
          InvoiceDaoImpl.this.__db.setTransactionSuccessful();
          return _result;
        } finally {
          InvoiceDaoImpl.this.__db.endTransaction();
          InvoiceDaoImpl.this.__preparedStmtOfUpdateExt1.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Inserts one row through __preparedStmtOfInsertInvoice and resolves to its rowid. By
   * placeholder index the statement lists i_money, i_date, i_create, i_remark, i_type, i_invoice,
   * i_random_no, i_einvoice_json, i_seller_name, i_inv_period, i_rev2, i_rev3, i_carrier_id2,
   * i_carrier_type, the i_rev6 CASE, i_rev1 and i_ext1; each bound value is stored in the column
   * of its index.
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
        // The shared statement is compiled once and reused; release in the finally makes it
        // available to the next caller.
        final SupportSQLiteStatement _stmt = InvoiceDaoImpl.this.__preparedStmtOfInsertInvoice.acquire();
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
        // A Boolean has three states: true binds 1, false binds 0 and null binds NULL. The SQL
        // wraps this slot in CASE WHEN ? THEN '1' ELSE '0' END, and CASE WHEN NULL is not true, so
        // false and null both store '0'.
        final Integer _tmp = isNew == null ? null : (isNew ? 1 : 0);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          // bindLong widens the int to a long.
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
        // Opening the transaction after binding means a bind failure leaves nothing open.
        InvoiceDaoImpl.this.__db.beginTransaction();
        try {
          // executeInsert gives the rowid of the inserted row, and on Android -1 when no row was
          // inserted. Columns the INSERT does not list, such as i_account or i_ext2, take their
          // schema defaults.
          final Long _result = _stmt.executeInsert();
          InvoiceDaoImpl.this.__db.setTransactionSuccessful();
          return _result;
        } finally {
          InvoiceDaoImpl.this.__db.endTransaction();
          InvoiceDaoImpl.this.__preparedStmtOfInsertInvoice.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Full rows of one period whose i_random_no is anything but '0000' and whose i_carrier_id2 is
   * NULL or empty, in no guaranteed order. A null period returns an empty list.
   */
  @Override
  public Object getSortedInvoicesByPeriod(final String invoicePeriod,
      final Continuation<? super List<InvoiceEntity>> $completion) {
    // A NULL i_random_no makes != '0000' NULL rather than true, so such rows are left out;
    // LENGTH(...) = 0 catches an empty carrier string while IS NULL catches a missing one.
    final String _sql = "SELECT * FROM rec_table WHERE i_inv_period = ? AND i_random_no != '0000' AND (i_carrier_id2 IS NULL OR LENGTH(i_carrier_id2) = 0)";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (invoicePeriod == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, invoicePeriod);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<InvoiceEntity>>() {
      @Override
      public List<InvoiceEntity> call() {
        // SELECT * means the cursor carries every column of rec_table, which the name lookups
        // below rely on.
        final Cursor _cursor = DBUtil.query(InvoiceDaoImpl.this.__db, _statement, false, null);
        try {
          // Looked up by name rather than position, so the physical column order of rec_table does
          // not matter to this mapping.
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
          // Sized to the number of rows that passed the filter.
          final List<InvoiceEntity> _result = new ArrayList<InvoiceEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final InvoiceEntity _item;
            final Long _tmpId;
            // A NULL _id, if present, stays null in the entity.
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
            // _tmp holds the i_date text or null and is converted straight away.
            _tmpDate = InvoiceDaoImpl.this.__localDateConverter.parseDate(_tmp);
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
            // _tmp_1 is a separate scratch value for i_create, so nothing from the date read is
            // overwritten.
            _tmpCreateTime = InvoiceDaoImpl.this.__instantConverter.parseInstant(_tmp_1);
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
            // i_rev6 stays raw text in the full entity, in whatever form the writers stored it.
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
            // _tmp_2 carries i_ext2 into fromText; the other eight ext columns remain plain text.
            _tmpExt2 = InvoiceDaoImpl.this.__verifyStatusConverter.fromText(_tmp_2);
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
            // Argument order follows the column lookups, with the three converted values in slots
            // 3, 5 and 27 of 34.
            _item = new InvoiceEntity(_tmpId,_tmpMoney,_tmpDate,_tmpRemark,_tmpCreateTime,_tmpType,_tmpInvoice,_tmpRandomNo,_tmpSellerName,_tmpInvoicePeriod,_tmpRev1,_tmpRev2,_tmpRev3,_tmpEInvoiceJson,_tmpCarrierId2,_tmpCarrierType,_tmpRev6,_tmpAccount,_tmpGpsInfo,_tmpUserDefineItem,_tmpKind,_tmpKinds,_tmpPhoto,_tmpRate,_tmpSyncId,_tmpExt1,_tmpExt2,_tmpExt3,_tmpExt4,_tmpExt5,_tmpExt6,_tmpExt7,_tmpExt8,_tmpExt9);
            _result.add(_item);
          }
          // Empty when nothing in the period passes the filter.
          return _result;
        } finally {
          // Runs on every path, returning the query to the pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Full rows whose i_seller_name is exactly the empty string. A NULL seller name is not equal to
   * '', so rows without any seller name are not included.
   */
  @Override
  public Object getAllInvoices(final Continuation<? super List<InvoiceEntity>> $completion) {
    // The filter value is a literal in the SQL, so there are no placeholders and nothing to bind.
    final String _sql = "SELECT * FROM rec_table WHERE i_seller_name = ''";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<InvoiceEntity>>() {
      @Override
      public List<InvoiceEntity> call() {
        // Runs on Room's query thread, outside any transaction.
        final Cursor _cursor = DBUtil.query(InvoiceDaoImpl.this.__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "i_money");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "i_date");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "i_remark");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "i_create");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "i_type");
          final int _cursorIndexOfInvoice = CursorUtil.getColumnIndexOrThrow(_cursor, "i_invoice");
          final int _cursorIndexOfRandomNo = CursorUtil.getColumnIndexOrThrow(_cursor, "i_random_no");
          // i_seller_name is looked up like every other column even though the filter fixes its
          // value.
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
          // One list slot reserved per row returned.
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
            // Date conversion, as in the other full-row readers.
            _tmpDate = InvoiceDaoImpl.this.__localDateConverter.parseDate(_tmp);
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
            // Instant conversion of i_create.
            _tmpCreateTime = InvoiceDaoImpl.this.__instantConverter.parseInstant(_tmp_1);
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
            // For rows this query returns, i_seller_name equals '' and so is never NULL; the
            // getString branch is the one taken.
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
            // Verify status converted from i_ext2.
            _tmpExt2 = InvoiceDaoImpl.this.__verifyStatusConverter.fromText(_tmp_2);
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
            // The 34 values go in column order; _tmpSellerName is '' for every entity built here.
            _item = new InvoiceEntity(_tmpId,_tmpMoney,_tmpDate,_tmpRemark,_tmpCreateTime,_tmpType,_tmpInvoice,_tmpRandomNo,_tmpSellerName,_tmpInvoicePeriod,_tmpRev1,_tmpRev2,_tmpRev3,_tmpEInvoiceJson,_tmpCarrierId2,_tmpCarrierType,_tmpRev6,_tmpAccount,_tmpGpsInfo,_tmpUserDefineItem,_tmpKind,_tmpKinds,_tmpPhoto,_tmpRate,_tmpSyncId,_tmpExt1,_tmpExt2,_tmpExt3,_tmpExt4,_tmpExt5,_tmpExt6,_tmpExt7,_tmpExt8,_tmpExt9);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cursor and query are released even if building an entity throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }






    /**
     * Writes i_einvoice_json on rows matched by the two WHERE placeholders and resolves to the
     * count changed. Index 2 is compared with i_invoice and index 3 with i_inv_period; this method
     * fills them from carrierId2 and carrierType, in that order.
     */
    @Override
    public Object updateEInvoiceJson(final String eInvoiceJson, final String carrierId2, final String carrierType,
            Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                // Shared compiled UPDATE, given back in the finally.
                final SupportSQLiteStatement _stmt = InvoiceDaoImpl.this.__preparedStmtOfUpdateEInvoiceJson.acquire();
                int _argIndex = 1;
                if (eInvoiceJson == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, eInvoiceJson);
                }
                _argIndex = 2;
                if (carrierId2 == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, carrierId2);
                }
                _argIndex = 3;
                if (carrierType == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, carrierType);
                }
                InvoiceDaoImpl.this.__db.beginTransaction();
                try {
                    // Count of rows changed; 0 when the two keys match nothing.
                    final Integer _result = _stmt.executeUpdateDelete();
                    InvoiceDaoImpl.this.__db.setTransactionSuccessful();
                    return _result;
                } finally {
                    InvoiceDaoImpl.this.__db.endTransaction();
                    InvoiceDaoImpl.this.__preparedStmtOfUpdateEInvoiceJson.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * All rows of one period with no type filter, ordered by i_type then i_date, both descending;
     * getInvoicesByPeriod uses the same ordering but keeps only twelve type codes.
     */
    @Override
    public Object getPeriodInvoices(final String invoicePeriod,
            Continuation<? super List<InvoiceEntity>> continuation) {
        // ORDER BY compares the stored values; if i_type holds text, '9' sorts above '15' because
        // text compares character by character.
        final String _sql = "SELECT * FROM rec_table WHERE i_inv_period = ? ORDER BY i_type DESC, i_date DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (invoicePeriod == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, invoicePeriod);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<InvoiceEntity>>() {
            @Override
            public List<InvoiceEntity> call() {
                // Cursor over all columns of the period's rows.
                final Cursor _cursor = DBUtil.query(InvoiceDaoImpl.this.__db, _statement, false, null);
                try {
                    // Name-based lookups keep the mapping independent of the column order in the
                    // table.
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
                    // Sized once from getCount.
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
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfDate);
                        }
                        final java.time.LocalDate _tmpDate;
                        // _tmpDate is declared after its text is read; parseDate gets null for a
                        // NULL cell.
                        _tmpDate = InvoiceDaoImpl.this.__localDateConverter.parseDate(_tmp);
                        final String _tmpRemark;
                        if (_cursor.isNull(_cursorIndexOfRemark)) {
                            _tmpRemark = null;
                        } else {
                            _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                        }
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfCreate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfCreate);
                        }
                        final java.time.Instant _tmpCreate;
                        // Same two-step pattern for i_create.
                        _tmpCreate = InvoiceDaoImpl.this.__instantConverter.parseInstant(_tmp_1);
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
                        // Every returned row carries the requested period, since the WHERE
                        // requires it.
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
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfExt2)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfExt2);
                        }
                        final InvoiceVerifyStatus _tmpVerifyStatus;
                        // The converted i_ext2 value is named _tmpVerifyStatus here and fills slot
                        // 27 of the entity.
                        _tmpVerifyStatus = InvoiceDaoImpl.this.__verifyStatusConverter.fromText(_tmp_2);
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
                        // Positional constructor call in the same 34-column order as the other
                        // full-row readers.
                        _item = new InvoiceEntity(_tmpId,_tmpMoney,_tmpDate,_tmpRemark,_tmpCreate,_tmpType,_tmpInvoice,_tmpRandomNo,_tmpSellerName,_tmpInvPeriod,_tmpRev1,_tmpRev2,_tmpRev3,_tmpEInvoiceJson,_tmpCarrierId2,_tmpCarrierType,_tmpRev6,_tmpAccount,_tmpGps,_tmpItem,_tmpKind,_tmpKinds,_tmpPhoto,_tmpRate,_tmpSyncid,_tmpExt1,_tmpVerifyStatus,_tmpExt3,_tmpExt4,_tmpExt5,_tmpExt6,_tmpExt7,_tmpExt8,_tmpExt9);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Cleanup on every path.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Renames an invoice number: every row, in any period, whose i_invoice equals randomNum gets
     * i_invoice = invoiceNumber. Resolves to the number of rows changed, 0 when randomNum matches
     * nothing or is null.
     */
    @Override
    public Object updateInvoiceNumber(final String invoiceNumber, final String randomNum,
            Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                // Placeholder 1 is the new i_invoice value; placeholder 2 is the value to look
                // for.
                final SupportSQLiteStatement _stmt = InvoiceDaoImpl.this.__preparedStmtOfUpdateInvoiceId.acquire();
                int _argIndex = 1;
                if (invoiceNumber == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, invoiceNumber);
                }
                _argIndex = 2;
                if (randomNum == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, randomNum);
                }
                InvoiceDaoImpl.this.__db.beginTransaction();
                try {
                    // One call can change several rows when the old number appears in more than
                    // one period.
                    final Integer _result = _stmt.executeUpdateDelete();
                    InvoiceDaoImpl.this.__db.setTransactionSuccessful();
                    return _result;
                } finally {
                    InvoiceDaoImpl.this.__db.endTransaction();
                    InvoiceDaoImpl.this.__preparedStmtOfUpdateInvoiceId.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Resolves to the first row with this invoice number and period as an InvoiceEntity, or null
     * when there is none; further matches are ignored.
     */
    @Override
    public Object getByInvoiceAndPeriod(final String invoiceNumber, final String invoicePeriod, final Continuation<? super InvoiceEntity> continuation) {
        final String _sql = "SELECT * FROM rec_table WHERE i_invoice = ? AND i_inv_period = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Same null-aware binding as elsewhere, written as one-line if and else.
        if (invoiceNumber == null) _statement.bindNull(_argIndex);
        else _statement.bindString(_argIndex, invoiceNumber);
        _argIndex = 2;
        if (invoicePeriod == null) _statement.bindNull(_argIndex);
        else _statement.bindString(_argIndex, invoicePeriod);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<InvoiceEntity>() {
            @Override
            public InvoiceEntity call() {
                // Only the first row is read, but SELECT * still returns every column.
                final Cursor _cursor = DBUtil.query(InvoiceDaoImpl.this.__db, _statement, false, null);
                try {
                    // The lookups run even when the cursor is empty, since they need only the
                    // column names.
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
                    final InvoiceEntity _result;
                    // moveToFirst is false for an empty result, which leads to the null answer.
                    if (_cursor.moveToFirst()) {
                        final Long _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) _tmpId = null;
                        else _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpMoney;
                        if (_cursor.isNull(_cursorIndexOfMoney)) _tmpMoney = null;
                        else _tmpMoney = _cursor.getString(_cursorIndexOfMoney);
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfDate)) _tmp = null;
                        else _tmp = _cursor.getString(_cursorIndexOfDate);
                        final java.time.LocalDate _tmpDate;
                        // Conversion of the i_date text.
                        _tmpDate = InvoiceDaoImpl.this.__localDateConverter.parseDate(_tmp);
                        final String _tmpRemark;
                        if (_cursor.isNull(_cursorIndexOfRemark)) _tmpRemark = null;
                        else _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfCreate)) _tmp_1 = null;
                        else _tmp_1 = _cursor.getString(_cursorIndexOfCreate);
                        final java.time.Instant _tmpCreate;
                        // Conversion of the i_create text.
                        _tmpCreate = InvoiceDaoImpl.this.__instantConverter.parseInstant(_tmp_1);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) _tmpType = null;
                        else _tmpType = _cursor.getString(_cursorIndexOfType);
                        final String _tmpInvoice;
                        if (_cursor.isNull(_cursorIndexOfInvoice)) _tmpInvoice = null;
                        else _tmpInvoice = _cursor.getString(_cursorIndexOfInvoice);
                        final String _tmpRandomNo;
                        if (_cursor.isNull(_cursorIndexOfRandomNo)) _tmpRandomNo = null;
                        else _tmpRandomNo = _cursor.getString(_cursorIndexOfRandomNo);
                        final String _tmpSellerName;
                        if (_cursor.isNull(_cursorIndexOfSellerName)) _tmpSellerName = null;
                        else _tmpSellerName = _cursor.getString(_cursorIndexOfSellerName);
                        final String _tmpInvPeriod;
                        if (_cursor.isNull(_cursorIndexOfInvPeriod)) _tmpInvPeriod = null;
                        else _tmpInvPeriod = _cursor.getString(_cursorIndexOfInvPeriod);
                        final String _tmpRev1;
                        if (_cursor.isNull(_cursorIndexOfRev1)) _tmpRev1 = null;
                        else _tmpRev1 = _cursor.getString(_cursorIndexOfRev1);
                        final String _tmpRev2;
                        if (_cursor.isNull(_cursorIndexOfRev2)) _tmpRev2 = null;
                        else _tmpRev2 = _cursor.getString(_cursorIndexOfRev2);
                        final String _tmpRev3;
                        if (_cursor.isNull(_cursorIndexOfRev3)) _tmpRev3 = null;
                        else _tmpRev3 = _cursor.getString(_cursorIndexOfRev3);
                        final String _tmpEInvoiceJson;
                        if (_cursor.isNull(_cursorIndexOfEInvoiceJson)) _tmpEInvoiceJson = null;
                        else _tmpEInvoiceJson = _cursor.getString(_cursorIndexOfEInvoiceJson);
                        final String _tmpCarrierId2;
                        if (_cursor.isNull(_cursorIndexOfCarrierId2)) _tmpCarrierId2 = null;
                        else _tmpCarrierId2 = _cursor.getString(_cursorIndexOfCarrierId2);
                        final String _tmpCarrierType;
                        if (_cursor.isNull(_cursorIndexOfCarrierType)) _tmpCarrierType = null;
                        else _tmpCarrierType = _cursor.getString(_cursorIndexOfCarrierType);
                        final String _tmpRev6;
                        if (_cursor.isNull(_cursorIndexOfRev6)) _tmpRev6 = null;
                        else _tmpRev6 = _cursor.getString(_cursorIndexOfRev6);
                        final String _tmpAccount;
                        if (_cursor.isNull(_cursorIndexOfAccount)) _tmpAccount = null;
                        else _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
                        final String _tmpGps;
                        if (_cursor.isNull(_cursorIndexOfGps)) _tmpGps = null;
                        else _tmpGps = _cursor.getString(_cursorIndexOfGps);
                        final String _tmpItem;
                        if (_cursor.isNull(_cursorIndexOfItem)) _tmpItem = null;
                        else _tmpItem = _cursor.getString(_cursorIndexOfItem);
                        final String _tmpKind;
                        if (_cursor.isNull(_cursorIndexOfKind)) _tmpKind = null;
                        else _tmpKind = _cursor.getString(_cursorIndexOfKind);
                        final String _tmpKinds;
                        if (_cursor.isNull(_cursorIndexOfKinds)) _tmpKinds = null;
                        else _tmpKinds = _cursor.getString(_cursorIndexOfKinds);
                        final String _tmpPhoto;
                        if (_cursor.isNull(_cursorIndexOfPhoto)) _tmpPhoto = null;
                        else _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
                        final String _tmpRate;
                        if (_cursor.isNull(_cursorIndexOfRate)) _tmpRate = null;
                        else _tmpRate = _cursor.getString(_cursorIndexOfRate);
                        final String _tmpSyncid;
                        if (_cursor.isNull(_cursorIndexOfSyncid)) _tmpSyncid = null;
                        else _tmpSyncid = _cursor.getString(_cursorIndexOfSyncid);
                        final String _tmpExt1;
                        if (_cursor.isNull(_cursorIndexOfExt1)) _tmpExt1 = null;
                        else _tmpExt1 = _cursor.getString(_cursorIndexOfExt1);
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfExt2)) _tmp_2 = null;
                        else _tmp_2 = _cursor.getString(_cursorIndexOfExt2);
                        final InvoiceVerifyStatus _tmpVerifyStatus;
                        // Conversion of the i_ext2 text.
                        _tmpVerifyStatus = InvoiceDaoImpl.this.__verifyStatusConverter.fromText(_tmp_2);
                        final String _tmpExt3;
                        if (_cursor.isNull(_cursorIndexOfExt3)) _tmpExt3 = null;
                        else _tmpExt3 = _cursor.getString(_cursorIndexOfExt3);
                        final String _tmpExt4;
                        if (_cursor.isNull(_cursorIndexOfExt4)) _tmpExt4 = null;
                        else _tmpExt4 = _cursor.getString(_cursorIndexOfExt4);
                        final String _tmpExt5;
                        if (_cursor.isNull(_cursorIndexOfExt5)) _tmpExt5 = null;
                        else _tmpExt5 = _cursor.getString(_cursorIndexOfExt5);
                        final String _tmpExt6;
                        if (_cursor.isNull(_cursorIndexOfExt6)) _tmpExt6 = null;
                        else _tmpExt6 = _cursor.getString(_cursorIndexOfExt6);
                        final String _tmpExt7;
                        if (_cursor.isNull(_cursorIndexOfExt7)) _tmpExt7 = null;
                        else _tmpExt7 = _cursor.getString(_cursorIndexOfExt7);
                        final String _tmpExt8;
                        if (_cursor.isNull(_cursorIndexOfExt8)) _tmpExt8 = null;
                        else _tmpExt8 = _cursor.getString(_cursorIndexOfExt8);
                        final String _tmpExt9;
                        if (_cursor.isNull(_cursorIndexOfExt9)) _tmpExt9 = null;
                        else _tmpExt9 = _cursor.getString(_cursorIndexOfExt9);
                        // Built from the first row only.
                        _result = new InvoiceEntity(_tmpId,_tmpMoney,_tmpDate,_tmpRemark,_tmpCreate,_tmpType,_tmpInvoice,_tmpRandomNo,_tmpSellerName,_tmpInvPeriod,_tmpRev1,_tmpRev2,_tmpRev3,_tmpEInvoiceJson,_tmpCarrierId2,_tmpCarrierType,_tmpRev6,_tmpAccount,_tmpGps,_tmpItem,_tmpKind,_tmpKinds,_tmpPhoto,_tmpRate,_tmpSyncid,_tmpExt1,_tmpVerifyStatus,_tmpExt3,_tmpExt4,_tmpExt5,_tmpExt6,_tmpExt7,_tmpExt8,_tmpExt9);
                    } else {
                         // No match gives null, not an exception.
                         _result = null;
                    }
                    return _result;
                } finally {
                    // Cleanup on both paths.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Sets i_seller_name to sellerName and i_rev1 to point on rows matching invoiceNumber and
     * invoicePeriod, resolving to the count changed. Here the parameter order matches the
     * placeholder order one to one.
     */
    @Override
    public Object updateSellerAndPoint(final String sellerName, final String point, final String invoiceNumber,
            final String invoicePeriod, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                // Shared compiled UPDATE from __preparedStmtOfUpdateSellerName.
                final SupportSQLiteStatement _stmt = InvoiceDaoImpl.this.__preparedStmtOfUpdateSellerName.acquire();
                int _argIndex = 1;
                if (sellerName == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, sellerName);
                }
                _argIndex = 2;
                if (point == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, point);
                }
                _argIndex = 3;
                if (invoiceNumber == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, invoiceNumber);
                }
                _argIndex = 4;
                if (invoicePeriod == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, invoicePeriod);
                }
                InvoiceDaoImpl.this.__db.beginTransaction();
                try {
                    // 0 when no row carries this invoice number in this period.
                    final Integer _result = _stmt.executeUpdateDelete();
                    InvoiceDaoImpl.this.__db.setTransactionSuccessful();
                    return _result;
                } finally {
                    InvoiceDaoImpl.this.__db.endTransaction();
                    InvoiceDaoImpl.this.__preparedStmtOfUpdateSellerName.release(_stmt);
                }
            }
        }, continuation);
    }

    // Counts invoices whose random number is the placeholder '0000'.
        public Object countZeroRandomNoInvoices(Continuation<? super Integer> continuation) {
        // No placeholders; '0000' is written into the SQL itself.
        final String _sql = "SELECT COUNT(*) FROM rec_table WHERE i_random_no = '0000'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = DBUtil.query(InvoiceDaoImpl.this.__db, _statement, false, null);
                try {
                    final Integer _result;
                    // COUNT(*) always yields one row, so this branch runs; the 0 fallback covers
                    // only an empty cursor.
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
        }, continuation);
    }
    /**
     * Every row of rec_table as InvoiceEntity, in SQLite's order since there is no ORDER BY; the
     * whole table is read into one list in memory.
     */
    @Override
    @Nullable
    public Object getAllEntities(@NonNull final Continuation<? super List<InvoiceEntity>> $completion) {
        final String _sql = "SELECT * FROM rec_table";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<InvoiceEntity>>() {
            @Override
            @NonNull
            public List<InvoiceEntity> call() throws Exception {
                // A single full-table cursor, closed in the finally.
                final Cursor _cursor = DBUtil.query(InvoiceDaoImpl.this.__db, _statement, false, null);
                try {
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
                    // Sized to the table's row count.
                    final List<InvoiceEntity> _result = new ArrayList<InvoiceEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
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
                        final java.time.LocalDate _tmpDate;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfDate);
                        }
                        // parseDate on the i_date text.
                        _tmpDate = InvoiceDaoImpl.this.__localDateConverter.parseDate(_tmp);
                        final String _tmpRemark;
                        if (_cursor.isNull(_cursorIndexOfRemark)) {
                            _tmpRemark = null;
                        } else {
                            _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                        }
                        final java.time.Instant _tmpCreate;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfCreate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfCreate);
                        }
                        // parseInstant on the i_create text.
                        _tmpCreate = InvoiceDaoImpl.this.__instantConverter.parseInstant(_tmp_1);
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
                        // fromText on the i_ext2 text.
                        _tmpExt2 = InvoiceDaoImpl.this.__verifyStatusConverter.fromText(_tmp_2);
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
                        // Entity built and added in one step, arguments in the usual 34-column
                        // order.
                        _result.add(new InvoiceEntity(_tmpId, _tmpMoney, _tmpDate, _tmpRemark, _tmpCreate, _tmpType, _tmpInvoice, _tmpRandomNo, _tmpSellerName, _tmpInvPeriod, _tmpRev1, _tmpRev2, _tmpRev3, _tmpEInvoiceJson, _tmpCarrierId2, _tmpCarrierType, _tmpRev6, _tmpAccount, _tmpGps, _tmpItem, _tmpKind, _tmpKinds, _tmpPhoto, _tmpRate, _tmpSyncid, _tmpExt1, _tmpExt2, _tmpExt3, _tmpExt4, _tmpExt5, _tmpExt6, _tmpExt7, _tmpExt8, _tmpExt9));
                    }
                    return _result;
                } finally {
                    // Runs even when mapping throws partway; rows already mapped are dropped with
                    // the list.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Flow that emits the first row with this invoice number in any period, or null when none
     * exists, and emits again after each write to rec_table that Room's invalidation tracker sees.
     */
    @Override
    @NonNull
    public Flow<InvoiceEntity> observeInvoice(@Nullable final String invoice) {
        // The argument is bound once, below; every rerun of the Flow reuses that same bound query.
        final String _sql = "SELECT * FROM rec_table WHERE i_invoice = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (invoice == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, invoice);
        }
        // false reads outside a transaction. The table array lists what to watch; any change to
        // rec_table reruns the Callable, even one that does not touch this invoice.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"rec_table"}, new Callable<InvoiceEntity>() {
            @Override
            @Nullable
            public InvoiceEntity call() throws Exception {
                // A fresh cursor is opened on each emission.
                final Cursor _cursor = DBUtil.query(InvoiceDaoImpl.this.__db, _statement, false, null);
                try {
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
                    final InvoiceEntity _result;
                    // Each emission reflects the first matching row at that moment, or null once
                    // no row matches any more.
                    if (_cursor.moveToFirst()) {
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
                        final java.time.LocalDate _tmpDate;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfDate);
                        }
                        _tmpDate = InvoiceDaoImpl.this.__localDateConverter.parseDate(_tmp);
                        final String _tmpRemark;
                        if (_cursor.isNull(_cursorIndexOfRemark)) {
                            _tmpRemark = null;
                        } else {
                            _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                        }
                        final java.time.Instant _tmpCreate;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfCreate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfCreate);
                        }
                        _tmpCreate = InvoiceDaoImpl.this.__instantConverter.parseInstant(_tmp_1);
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
                        // Status conversion of i_ext2, as in the other readers.
                        _tmpExt2 = InvoiceDaoImpl.this.__verifyStatusConverter.fromText(_tmp_2);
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
                        // Fresh entity per emission.
                        _result = new InvoiceEntity(_tmpId, _tmpMoney, _tmpDate, _tmpRemark, _tmpCreate, _tmpType, _tmpInvoice, _tmpRandomNo, _tmpSellerName, _tmpInvPeriod, _tmpRev1, _tmpRev2, _tmpRev3, _tmpEInvoiceJson, _tmpCarrierId2, _tmpCarrierType, _tmpRev6, _tmpAccount, _tmpGps, _tmpItem, _tmpKind, _tmpKinds, _tmpPhoto, _tmpRate, _tmpSyncid, _tmpExt1, _tmpExt2, _tmpExt3, _tmpExt4, _tmpExt5, _tmpExt6, _tmpExt7, _tmpExt8, _tmpExt9);
                    } else {
                        // The Flow can emit null here, so collectors must handle a missing
                        // invoice.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed: _statement must survive for the next rerun, so it
                    // is not released after each call.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // finalize runs when the garbage collector reclaims the Callable, after the Flow
                // stops referencing it; only then does the query go back to the pool.
                _statement.release();
            }
        });
    }

    /**
     * Counts all rows through countStatement inside a write transaction and resolves to that
     * count. simpleQueryForLong returns a long that is cast to int, so a count above
     * Integer.MAX_VALUE would not fit in the result.
     */
    @Override
    @Nullable
    public Object countInvoices(@NonNull final Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() throws Exception {
                // Borrows the shared COUNT statement; there are no arguments to bind.
                final SupportSQLiteStatement _stmt = InvoiceDaoImpl.this.countStatement.acquire();
                InvoiceDaoImpl.this.__db.beginTransaction();
                try {
                    // simpleQueryForLong reads the first column of the first result row.
                    final Integer _result = (int) _stmt.simpleQueryForLong();
                    InvoiceDaoImpl.this.__db.setTransactionSuccessful();
                    return _result;
                } finally {
                    InvoiceDaoImpl.this.__db.endTransaction();
                    // Statement released after the transaction ends, on every path.
                    InvoiceDaoImpl.this.countStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Flow of the i_inv_period of the one row with the latest i_date among the twelve listed type
     * codes, or null when no such row exists. Ties on the latest date leave the pick among them to
     * SQLite. Reruns whenever rec_table changes.
     */
    @Override
    @NonNull
    public Flow<String> observePeriods() {
        final String _sql = "\n" +
                "        SELECT i_inv_period FROM rec_table\n" +
                "        WHERE (i_type = '1' OR i_type = '2' OR i_type = '3' OR i_type = '4' OR i_type = '5' OR i_type = '6' OR i_type = '7' OR i_type = '8' OR\n" +
                "             i_type = '12' OR i_type = '13' OR i_type = '14' OR i_type = '15')\n" +
                "        ORDER BY i_date DESC\n" +
                "        LIMIT 1\n" +
                "    ";
        // No placeholders; the query is shared across reruns and released in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.createFlow(__db, false, new String[] {"rec_table"}, new Callable<String>() {
            @Override
            @Nullable
            public String call() throws Exception {
                final Cursor _cursor = DBUtil.query(InvoiceDaoImpl.this.__db, _statement, false, null);
                try {
                    final String _result;
                    // LIMIT 1 means at most one row to read.
                    if (_cursor.moveToFirst()) {
                        // A NULL period on the chosen row also gives null.
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getString(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Cursor closed per emission, query kept for the next.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Returns the pooled query once the Callable is collected.
                _statement.release();
            }
        });
    }

    /**
     * Runs __preparedStmtOfSetIsNew: index 1 drives the CASE that stores '1' or '0' in i_rev6,
     * index 2 is compared with i_invoice and index 3 with i_inv_period. periodBeforeImport fills
     * index 2 and importBatchId index 3; the result is the count of rows changed.
     */
    @Override
    @Nullable
    public Object updateNewStatus(final boolean isNewImport, @Nullable final String periodBeforeImport,
                                  @Nullable final String importBatchId, @NonNull final Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() throws Exception {
                final SupportSQLiteStatement _stmt = InvoiceDaoImpl.this.__preparedStmtOfSetIsNew.acquire();
                int _argIndex = 1;
                // 將布林值轉為 Long
                _stmt.bindLong(_argIndex, isNewImport ? 1L : 0L);
                // Index 2, the i_invoice test.
                _argIndex = 2;
                if (periodBeforeImport == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, periodBeforeImport);
                }
                // Index 3, the i_inv_period test; null matches nothing.
                _argIndex = 3;
                if (importBatchId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, importBatchId);
                }
                InvoiceDaoImpl.this.__db.beginTransaction();
                try {
                    // Count of rows whose i_rev6 was written.
                    final Integer _result = _stmt.executeUpdateDelete();
                    InvoiceDaoImpl.this.__db.setTransactionSuccessful();
                    return _result;
                } finally {
                    InvoiceDaoImpl.this.__db.endTransaction();
                    InvoiceDaoImpl.this.__preparedStmtOfSetIsNew.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Runs __preparedStmtOfUpdatePeriod: index 1 is the new i_inv_period, index 2 is compared with
     * i_invoice and index 3 with the current i_inv_period. recordType, fromPeriod and toPeriod
     * fill indexes 1, 2 and 3 in that order; the result is the count of rows moved.
     */
    @Override
    @Nullable
    public Object updatePeriod(@Nullable final String recordType, @Nullable final String fromPeriod,
                               @Nullable final String toPeriod, @NonNull final Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() throws Exception {
                // Shared compiled UPDATE, given back in the finally.
                final SupportSQLiteStatement _stmt = InvoiceDaoImpl.this.__preparedStmtOfUpdatePeriod.acquire();
                int _argIndex = 1;
                if (recordType == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, recordType);
                }
                _argIndex = 2;
                if (fromPeriod == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, fromPeriod);
                }
                _argIndex = 3;
                if (toPeriod == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, toPeriod);
                }
                InvoiceDaoImpl.this.__db.beginTransaction();
                try {
                    // 0 when no row matches both tests.
                    final Integer _result = _stmt.executeUpdateDelete();
                    InvoiceDaoImpl.this.__db.setTransactionSuccessful();
                    return _result;
                } finally {
                    InvoiceDaoImpl.this.__db.endTransaction();
                    InvoiceDaoImpl.this.__preparedStmtOfUpdatePeriod.release(_stmt);
                }
            }
        }, $completion);
    }















  /**
   * Full rows whose i_date text contains the argument anywhere, ordered by i_type then i_date,
   * both descending. Because the pattern is '%' || ? || '%', a short argument can match in any
   * part of the stored text, not only at its start; '%' and '_' inside it act as wildcards, and
   * LIKE ignores ASCII letter case.
   */
  @Override
  public Object getInvoicesByMonth(final String month, final Continuation<? super List<InvoiceEntity>> $completion) {
    // An empty argument gives the pattern '%%', which matches every non-NULL i_date; a null
    // argument makes the pattern NULL and matches nothing.
    final String _sql = "SELECT * FROM rec_table WHERE i_date LIKE '%' || ? || '%' ORDER BY i_type DESC, i_date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (month == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, month);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<InvoiceEntity>>() {
      @Override
      public List<InvoiceEntity> call() throws Exception {
        // Cursor over all columns of the matches.
        final Cursor _cursor = DBUtil.query(InvoiceDaoImpl.this.__db, _statement, false, null);
        try {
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
          // Sized to the number of matches.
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
            // Converted in the declaration itself; the result is the same as the two-step form in
            // other readers.
            final LocalDate _tmpIDate = InvoiceDaoImpl.this.__localDateConverter.parseDate(_tmp);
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
            // Same one-step conversion for i_create.
            final Instant _tmpICreate = InvoiceDaoImpl.this.__instantConverter.parseInstant(_tmp_1);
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
            // And for i_ext2.
            final InvoiceVerifyStatus _tmpIExt2 = InvoiceDaoImpl.this.__verifyStatusConverter.fromText(_tmp_2);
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
            // 34-argument positional call in the shared order.
            _result.add(new InvoiceEntity(_tmpId,_tmpIMoney,_tmpIDate,_tmpIRemark,_tmpICreate,_tmpIType,_tmpIInvoice,_tmpIRandomNo,_tmpISellerName,_tmpIInvPeriod,_tmpIRev1,_tmpIRev2,_tmpIRev3,_tmpIEinvoiceJson,_tmpICarrierId2,_tmpICarrierType,_tmpIRev6,_tmpIAccount,_tmpIGps,_tmpIItem,_tmpIKind,_tmpIKinds,_tmpIPhoto,_tmpIRate,_tmpISyncid,_tmpIExt1,_tmpIExt2,_tmpIExt3,_tmpIExt4,_tmpIExt5,_tmpIExt6,_tmpIExt7,_tmpIExt8,_tmpIExt9));
          }
          return _result;
        } finally {
          // Cleanup on every path.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Writes one entity through the upsertion adapter: a plain INSERT of all 34 columns, and if it
   * fails on a unique constraint, the UPDATE by _id with the same entity. Resolves to Unit, so the
   * caller learns neither the rowid nor which path ran.
   */
  @Override
  public Object insert(final InvoiceEntity invoice, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The insert attempt and any fallback update share this one transaction.
        InvoiceDaoImpl.this.__db.beginTransaction();
        try {
          // Exceptions other than the handled unique clash propagate, and endTransaction then
          // rolls back.
          InvoiceDaoImpl.this.__upsertionAdapterOfInvoiceEntity.upsert(invoice);
          InvoiceDaoImpl.this.__db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          InvoiceDaoImpl.this.__db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Runs InvoiceDao.DefaultImpls.insertInvoiceValues inside RoomDatabaseKt.withTransaction, so
   * every statement the default body issues through this DAO commits together or is rolled back
   * together. The sixteen strings and isMonth are passed in signature order; __cont is the
   * continuation withTransaction supplies to the block.
   */
  @Override
  public Object insertInvoiceValues(final String id, final String date, final String buyerId,
      final String sellerName, final String invoiceNumber, final String randomNum,
      final String amount, final String taxAmount, final String totalAmount,
      final String taxType, final String currency, final String rawJson,
      final String carrierType, final String carrierId2, final boolean isMonth,
      final String syncId, final String remark, final Continuation<? super Long> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> InvoiceDao.DefaultImpls.insertInvoiceValues(InvoiceDaoImpl.this, id, date, buyerId, sellerName, invoiceNumber, randomNum, amount, taxAmount, totalAmount, taxType, currency, rawJson, carrierType, carrierId2, isMonth, syncId, remark, __cont), $completion);
  }

  /**
   * Rewrites all columns of the row whose _id equals the entity's id and resolves to Unit. An
   * entity with a null id binds NULL in the WHERE, which matches no row, so nothing changes and no
   * error is raised.
   */
  @Override
  public Object update(final InvoiceEntity invoice, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // A failure under OR ABORT throws, skipping setTransactionSuccessful, so endTransaction
        // rolls back.
        InvoiceDaoImpl.this.__db.beginTransaction();
        try {
          // handle returns the number of rows updated, which is not passed on here.
          InvoiceDaoImpl.this.__updateAdapterOfInvoiceEntity.handle(invoice);
          InvoiceDaoImpl.this.__db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          InvoiceDaoImpl.this.__db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * handleMultiple binds and runs the UPDATE once per entity inside this one transaction; if one
   * throws, the updates before it are rolled back too. An empty list runs nothing and still
   * commits.
   */
  @Override
  public Object updateAll(final List<InvoiceEntity> invoices, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        InvoiceDaoImpl.this.__db.beginTransaction();
        try {
          InvoiceDaoImpl.this.__updateAdapterOfInvoiceEntity.handleMultiple(invoices);
          InvoiceDaoImpl.this.__db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          InvoiceDaoImpl.this.__db.endTransaction();
        }
      }
    }, $completion);
  }

    /**
     * Counts every row through a pooled read query outside any transaction; countInvoices yields
     * the same number through a shared statement inside one.
     */
    public Object countAll(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM rec_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(InvoiceDaoImpl.this.__db, _statement, false, null);
        try {
          final Integer _result;
          // The aggregate always yields one row; 0 covers only an empty cursor.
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

  /**
   * Counts rows of one period whose i_random_no is exactly '0000'; a null period counts nothing
   * and gives 0.
   */
  @Override
  public Object countByPeriod(final String period, final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM rec_table WHERE i_random_no = '0000' AND i_inv_period = ?";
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
        final Cursor _cursor = DBUtil.query(InvoiceDaoImpl.this.__db, _statement, false, null);
        try {
          final Integer _result;
          // One row from COUNT(*), read as an int.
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

  /**
   * Inserts one entity through the OR IGNORE adapter and resolves to the new rowid; when a key
   * clash makes IGNORE skip the row, Android reports -1 instead of throwing.
   */
  @Override
  public Object insertAndGetId(final InvoiceEntity invoice, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        InvoiceDaoImpl.this.__db.beginTransaction();
        try {
          // The primitive long is boxed for the continuation.
          long _tmpResult = InvoiceDaoImpl.this.__insertionAdapterOfInvoiceEntity.insertAndReturnId(invoice);
          InvoiceDaoImpl.this.__db.setTransactionSuccessful();
          return _tmpResult;
        } finally {
          InvoiceDaoImpl.this.__db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Rows of one seller whose i_date starts with month, one per invoice number, sorted by date
   * ascending. A null seller name or month binds NULL and matches nothing.
   */
  @Override
  public Object getInvoicesBySellerAndMonth(final String sellerName, final String month,
      final Continuation<? super List<InvoiceEntity>> $completion) {
    // SELECT * with GROUP BY i_invoice yields one row per invoice number; its column values come
    // from one row of the group picked by SQLite, so among duplicate rows which one is returned is
    // not fixed.
    final String _sql = "\n"
            + "        SELECT * FROM rec_table \n"
            + "        WHERE i_seller_name = ? AND i_date LIKE ? || '%'\n"
            + "        GROUP BY i_invoice\n"
            + "        ORDER BY i_date ASC\n"
            + "    ";
    // Two placeholders: the seller name, then the date prefix.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (sellerName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sellerName);
    }
    _argIndex = 2;
    if (month == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, month);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<InvoiceEntity>>() {
      @Override
      public List<InvoiceEntity> call() throws Exception {
        // Cursor over all columns of the grouped rows.
        final Cursor _cursor = DBUtil.query(InvoiceDaoImpl.this.__db, _statement, false, null);
        try {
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
          // Sized to the number of distinct invoice numbers found.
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
            // i_date text to LocalDate.
            final LocalDate _tmpIDate = InvoiceDaoImpl.this.__localDateConverter.parseDate(_tmp);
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
            // i_create text to Instant.
            final Instant _tmpICreate = InvoiceDaoImpl.this.__instantConverter.parseInstant(_tmp_1);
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
            // i_ext2 text to InvoiceVerifyStatus.
            final InvoiceVerifyStatus _tmpIExt2 = InvoiceDaoImpl.this.__verifyStatusConverter.fromText(_tmp_2);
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
            // Same 34-argument order as the other full-row readers.
            _result.add(new InvoiceEntity(_tmpId,_tmpIMoney,_tmpIDate,_tmpIRemark,_tmpICreate,_tmpIType,_tmpIInvoice,_tmpIRandomNo,_tmpISellerName,_tmpIInvPeriod,_tmpIRev1,_tmpIRev2,_tmpIRev3,_tmpIEinvoiceJson,_tmpICarrierId2,_tmpICarrierType,_tmpIRev6,_tmpIAccount,_tmpIGps,_tmpIItem,_tmpIKind,_tmpIKinds,_tmpIPhoto,_tmpIRate,_tmpISyncid,_tmpIExt1,_tmpIExt2,_tmpIExt3,_tmpIExt4,_tmpIExt5,_tmpIExt6,_tmpIExt7,_tmpIExt8,_tmpIExt9));
          }
          return _result;
        } finally {
          // Cleanup on every path.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<InvoiceEntity> invoices, final Continuation<? super Unit> $completion) {
    // Every insert of the list runs inside one transaction. If one insert fails, none of the
    // list is kept.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // INSERT OR IGNORE skips a row that clashes with an existing key instead of throwing, so a
        // clash alone does not undo the rest of the list.
        InvoiceDaoImpl.this.__db.beginTransaction();
        try {
          // Binds and runs the insert once per entity; an empty list inserts nothing and the
          // transaction still commits.
          InvoiceDaoImpl.this.__insertionAdapterOfInvoiceEntity.insert(invoices);
          InvoiceDaoImpl.this.__db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          InvoiceDaoImpl.this.__db.endTransaction();
        }
      }
    }, $completion);
  }










    /**
     * True when a row with this invoice number exists in this period; a null in either argument
     * gives false.
     */
    @Override
    public Object existsInPeriod(final String invoice, final String invPeriod, final Continuation<? super Boolean> $completion) {
        final String _sql = "SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END FROM rec_table WHERE i_invoice = ? AND i_inv_period = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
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
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                final Cursor _cursor = DBUtil.query(InvoiceDaoImpl.this.__db, _statement, false, null);
                try {
                    final Boolean _result;
                    // One row from the aggregate; the false fallback only applies to an empty
                    // cursor.
                    if (_cursor.moveToFirst()) {
                        final int _tmp;
                        _tmp = _cursor.getInt(0);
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
     * Deletes the rows matching invoice number and period and resolves to how many were removed.
     * The SQL writes the first test as ? = i_invoice, which is the same comparison.
     */
    @Override
    public Object deleteInvoice(final String invoice, final String invPeriod, final Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // Shared compiled DELETE, given back in the finally.
                final SupportSQLiteStatement _stmt = InvoiceDaoImpl.this.__preparedStmtOfPermanentlyDeleteByInvoiceAndPeriod.acquire();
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
                InvoiceDaoImpl.this.__db.beginTransaction();
                try {
                    // 0 when nothing matches.
                    final Integer _result = _stmt.executeUpdateDelete();
                    InvoiceDaoImpl.this.__db.setTransactionSuccessful();
                    return _result;
                } finally {
                    InvoiceDaoImpl.this.__db.endTransaction();
                    InvoiceDaoImpl.this.__preparedStmtOfPermanentlyDeleteByInvoiceAndPeriod.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Deletes every row of one period and resolves to Unit; the removed count from
     * executeUpdateDelete is not passed on.
     */
    @Override
    public Object deletePeriod(final String invPeriod, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Borrows deleteByPeriodStatement, one of the two shared statements named without
                // the __preparedStmtOf prefix.
                final SupportSQLiteStatement _stmt = InvoiceDaoImpl.this.deleteByPeriodStatement.acquire();
                int _argIndex = 1;
                if (invPeriod == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, invPeriod);
                }
                InvoiceDaoImpl.this.__db.beginTransaction();
                try {
                    // A null period binds NULL and deletes nothing.
                    _stmt.executeUpdateDelete();
                    InvoiceDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    InvoiceDaoImpl.this.__db.endTransaction();
                    InvoiceDaoImpl.this.deleteByPeriodStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Rows whose i_date text equals targetDate exactly, highest i_type first. The argument must be
     * written in the same text form formatDate stores, or nothing matches.
     */
    @Override
    public Object getInvoicesByDate(final String targetDate,
            final Continuation<? super List<InvoiceEntity>> $completion) {
        final String _sql = "SELECT * FROM rec_table WHERE i_date = ? ORDER BY i_type DESC, i_date DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (targetDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, targetDate);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<InvoiceEntity>>() {
            @Override
            public List<InvoiceEntity> call() throws Exception {
                // Cursor over all columns.
                final Cursor _cursor = DBUtil.query(InvoiceDaoImpl.this.__db, _statement, false, null);
                try {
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
                    // Sized to the matching rows.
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
                        // Converted i_date; its text equals targetDate for every row here.
                        _tmpDate = InvoiceDaoImpl.this.__localDateConverter.parseDate(_tmp);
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
                        // i_create into Instant, named _tmpCreatedAt in this reader.
                        _tmpCreatedAt = InvoiceDaoImpl.this.__instantConverter.parseInstant(_tmp_1);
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
                        // i_ext2 converted.
                        _tmpExt2 = InvoiceDaoImpl.this.__verifyStatusConverter.fromText(_tmp_2);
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
                        // Positional call in the shared order.
                        _item = new InvoiceEntity(_tmpId,_tmpMoney,_tmpDate,_tmpRemark,_tmpCreatedAt,_tmpType,_tmpInvoice,_tmpRandomNo,_tmpSellerName,_tmpInvPeriod,_tmpRev1,_tmpRev2,_tmpRev3,_tmpEInvoiceJson,_tmpCarrierId2,_tmpCarrierType,_tmpRev6,_tmpAccount,_tmpGps,_tmpItem,_tmpKind,_tmpKinds,_tmpPhoto,_tmpRate,_tmpSyncid,_tmpExt1,_tmpExt2,_tmpExt3,_tmpExt4,_tmpExt5,_tmpExt6,_tmpExt7,_tmpExt8,_tmpExt9);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Cleanup on every path.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getCarriers(
            final Continuation<? super List<InvoiceAsPrintedEInvoiceSyncSchemaResource>> $completion) {
        // Printed invoices that have no e-invoice details or remark yet and are not voided
        final String _sql = "\n        SELECT i_invoice, i_inv_period, i_date, i_random_no, i_rev3 \n        FROM rec_table\n        WHERE i_random_no != '0000' AND i_random_no != '****' \n        AND NULLIF(i_einvoice_json, '') IS NULL\n        AND NULLIF(i_remark, '') IS NULL\n        AND (i_ext2 IS NULL OR i_ext2 != '已作廢')\n    ";
        // NULLIF(x, '') turns an empty string into NULL, so IS NULL accepts both NULL and ''. In
        // the i_ext2 test the IS NULL half is needed because NULL != anything is NULL, not true.
        // Rows whose i_random_no is NULL fail both != tests and are left out.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<InvoiceAsPrintedEInvoiceSyncSchemaResource>>() {
            @Override
            public List<InvoiceAsPrintedEInvoiceSyncSchemaResource> call() throws Exception {
                // Cursor over the five selected columns.
                final Cursor _cursor = DBUtil.query(InvoiceDaoImpl.this.__db, _statement, false, null);
                try {
                    // Sized to the matching rows.
                    final List<InvoiceAsPrintedEInvoiceSyncSchemaResource> _result = new ArrayList<InvoiceAsPrintedEInvoiceSyncSchemaResource>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final InvoiceAsPrintedEInvoiceSyncSchemaResource _item;
                        final String _tmpI_invoice;
                        // Positions 0 to 4 follow the SELECT list: i_invoice, i_inv_period,
                        // i_date, i_random_no, i_rev3.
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
                        // Only i_date goes through a converter in this projection.
                        _tmpI_date = InvoiceDaoImpl.this.__localDateConverter.parseDate(_tmp);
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
                        // InvoiceAsPrintedEInvoiceSyncSchemaResource. Four of the five are Strings,
                        // so a swap still compiles.
                        _item = new InvoiceAsPrintedEInvoiceSyncSchemaResource(_tmpI_invoice,_tmpI_inv_period,_tmpI_date,_tmpI_random_no,_tmpI_rev3);
                        _result.add(_item);
                    }
                    // Empty when no row passes all four filters.
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Rows of one period whose i_type is '9' or '10', the same rows
     * __preparedStmtOfResetUnverified would set to '0'. No ORDER BY, so order is SQLite's.
     */
    @Override
    public Object getInvoicesOfPeriod(final String startInvPeriod,
            final Continuation<? super List<InvoiceEntity>> $completion) {
        final String _sql = "SELECT * FROM rec_table WHERE (i_type = '9' OR i_type = '10') AND i_inv_period = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (startInvPeriod == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, startInvPeriod);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<InvoiceEntity>>() {
            @Override
            public List<InvoiceEntity> call() throws Exception {
                // Cursor over all columns.
                final Cursor _cursor = DBUtil.query(InvoiceDaoImpl.this.__db, _statement, false, null);
                try {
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
                    // Sized to the matching rows.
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
                        // i_date converted.
                        _tmpDate = InvoiceDaoImpl.this.__localDateConverter.parseDate(_tmp);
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
                        // i_create converted.
                        _tmpCreatedAt = InvoiceDaoImpl.this.__instantConverter.parseInstant(_tmp_1);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            // Always '9' or '10' for rows this query returns, as the WHERE
                            // requires.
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
                        // i_ext2 converted.
                        _tmpExt2 = InvoiceDaoImpl.this.__verifyStatusConverter.fromText(_tmp_2);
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
                        // Positional, 34 arguments.
                        _item = new InvoiceEntity(_tmpId,_tmpMoney,_tmpDate,_tmpRemark,_tmpCreatedAt,_tmpType,_tmpInvoice,_tmpRandomNo,_tmpSellerName,_tmpInvPeriod,_tmpRev1,_tmpRev2,_tmpRev3,_tmpEInvoiceJson,_tmpCarrierId2,_tmpCarrierType,_tmpRev6,_tmpAccount,_tmpGps,_tmpItem,_tmpKind,_tmpKinds,_tmpPhoto,_tmpRate,_tmpSyncid,_tmpExt1,_tmpExt2,_tmpExt3,_tmpExt4,_tmpExt5,_tmpExt6,_tmpExt7,_tmpExt8,_tmpExt9);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Cleanup on every path.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }






  /**
   * Flow of search rows for one period, newest date first, filtered by up to three optional values
   * and rerun whenever rec_table changes. Each optional filter applies when its value is non-empty
   * and is switched off when the value is the empty string.
   */
  @Override
  public Flow<List<InvoiceAsDetailItemResource>> observeSearchResults(
      final String period, final String keyword,
      final String provider, final String carrierType) {
    final String _sql = "\n"
            + "        SELECT _id, i_money, i_date, i_type, i_invoice, i_random_no, i_seller_name,\n"
            + "        i_inv_period, i_einvoice_json, i_carrier_id2, i_ext1, i_ext3\n"
            + "        FROM rec_table\n"
            + "        WHERE i_inv_period = ?\n"
            + "        AND CASE \n"
            + "            WHEN LENGTH(?) > 0 THEN\n"
            + "                i_seller_name LIKE '%' || ? || '%' OR \n"
            + "                i_einvoice_json LIKE '%' || ? || '%' OR\n"
            + "                i_ext1 LIKE '%' || ? || '%'\n"
            + "            ELSE ? = ?\n"
            + "        END\n"
            + "        AND CASE\n"
            + "            WHEN LENGTH(?) > 0 THEN\n"
            + "                i_carrier_id2 = ?\n"
            + "            ELSE ? = ?\n"
            + "        END\n"
            + "        AND CASE\n"
            + "            WHEN LENGTH(?) > 0 THEN\n"
            + "                i_carrier_type = ?\n"
            + "            ELSE ? = ?\n"
            + "        END\n"
            + "        ORDER BY i_date DESC\n"
            + "    ";
    // Fifteen placeholders: period; keyword six times; provider four times; carrierType four
    // times. The keyword block uses 2 for LENGTH, 3 to 5 for the three LIKEs and 6 and 7 for ELSE
    // ? = ?; the provider and carrierType blocks each use LENGTH, the column test, then the ELSE
    // pair.
    final int _argCount = 15;
    // Companion.acquire is the same pooled acquire the other readers call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (period == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, period);
    }
    _argIndex = 2;
    // With keyword empty, LENGTH is 0 and the ELSE branch compares '' = '', true, so the text
    // filter is off. With keyword null, LENGTH is NULL and the ELSE becomes NULL = NULL, which is
    // not true, so no row passes.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 3;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 4;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 5;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 6;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 7;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 8;
    // provider is compared with i_carrier_id2 at index 9 when it is non-empty.
    if (provider == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, provider);
    }
    _argIndex = 9;
    if (provider == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, provider);
    }
    _argIndex = 10;
    if (provider == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, provider);
    }
    _argIndex = 11;
    if (provider == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, provider);
    }
    _argIndex = 12;
    // carrierType is compared with i_carrier_type at index 13 when it is non-empty.
    if (carrierType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, carrierType);
    }
    _argIndex = 13;
    if (carrierType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, carrierType);
    }
    _argIndex = 14;
    if (carrierType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, carrierType);
    }
    _argIndex = 15;
    if (carrierType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, carrierType);
    }
    // Reruns on every change to rec_table; _statement stays bound between runs and is released in
    // finalize.
    return CoroutinesRoom.Companion.createFlow(__db, false, new String[] {"rec_table"}, new Callable<List<InvoiceAsDetailItemResource>>() {
      @Override
      public List<InvoiceAsDetailItemResource> call() {
        // New cursor per emission.
        final Cursor _cursor = DBUtil.query(InvoiceDaoImpl.this.__db, _statement, false, null);
        try {
          final List<InvoiceAsDetailItemResource> _result = new ArrayList<InvoiceAsDetailItemResource>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final InvoiceAsDetailItemResource _item;
            final Long _tmpId;
            // Positions 0 to 11 follow the SELECT list, so the SELECT and this mapping have to
            // change together.
            if (_cursor.isNull(0)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(0);
            }
            final String _tmpMoney;
            if (_cursor.isNull(1)) {
              _tmpMoney = null;
            } else {
              _tmpMoney = _cursor.getString(1);
            }
            final String _tmp;
            if (_cursor.isNull(2)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(2);
            }
            // Only i_date is converted in this projection.
            final LocalDate _tmpDate = InvoiceDaoImpl.this.__localDateConverter.parseDate(_tmp);
            final String _tmpType;
            if (_cursor.isNull(3)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(3);
            }
            final String _tmpInvoice;
            if (_cursor.isNull(4)) {
              _tmpInvoice = null;
            } else {
              _tmpInvoice = _cursor.getString(4);
            }
            final String _tmpRandomNo;
            if (_cursor.isNull(5)) {
              _tmpRandomNo = null;
            } else {
              _tmpRandomNo = _cursor.getString(5);
            }
            final String _tmpSellerName;
            if (_cursor.isNull(6)) {
              _tmpSellerName = null;
            } else {
              _tmpSellerName = _cursor.getString(6);
            }
            final String _tmpPeriod;
            if (_cursor.isNull(7)) {
              _tmpPeriod = null;
            } else {
              _tmpPeriod = _cursor.getString(7);
            }
            final String _tmpEInvoiceJson;
            if (_cursor.isNull(8)) {
              _tmpEInvoiceJson = null;
            } else {
              _tmpEInvoiceJson = _cursor.getString(8);
            }
            final String _tmpCarrierId2;
            if (_cursor.isNull(9)) {
              _tmpCarrierId2 = null;
            } else {
              _tmpCarrierId2 = _cursor.getString(9);
            }
            final String _tmpExt1;
            if (_cursor.isNull(10)) {
              _tmpExt1 = null;
            } else {
              _tmpExt1 = _cursor.getString(10);
            }
            final String _tmpExt3;
            if (_cursor.isNull(11)) {
              _tmpExt3 = null;
            } else {
              _tmpExt3 = _cursor.getString(11);
            }
            // Twelve positional arguments in SELECT order.
            _item = new InvoiceAsDetailItemResource(_tmpId,_tmpMoney,_tmpDate,_tmpType,_tmpInvoice,_tmpRandomNo,_tmpSellerName,_tmpPeriod,_tmpEInvoiceJson,_tmpCarrierId2,_tmpExt1,_tmpExt3);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed; the query is kept for later emissions.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the pooled query once the Callable is collected.
        _statement.release();
      }
    });
  }

  /**
   * Same filters as observeSearchResults, but the projection carries i_remark, i_carrier_type and
   * i_rev6 instead of i_inv_period and i_ext3, and each row becomes an InvoiceAsCellItemResource.
   */
  @Override
  public Flow<List<InvoiceAsCellItemResource>> observeSearchSummaries(
      final String period, final String keyword,
      final String provider, final String carrierType) {
    final String _sql = "\n"
            + "        SELECT _id, i_money, i_date, i_remark, i_type, i_invoice, i_random_no, i_seller_name,\n"
            + "        i_einvoice_json, i_carrier_id2, i_carrier_type, i_rev6, i_ext1\n"
            + "        FROM rec_table\n"
            + "        WHERE i_inv_period = ?\n"
            + "        AND CASE \n"
            + "            WHEN LENGTH(?) > 0 THEN\n"
            + "                i_seller_name LIKE '%' || ? || '%' OR \n"
            + "                i_einvoice_json LIKE '%' || ? || '%' OR\n"
            + "                i_ext1 LIKE '%' || ? || '%'\n"
            + "            ELSE ? = ?\n"
            + "        END\n"
            + "        AND CASE\n"
            + "            WHEN LENGTH(?) > 0 THEN\n"
            + "                i_carrier_id2 = ?\n"
            + "            ELSE ? = ?\n"
            + "        END\n"
            + "        AND CASE\n"
            + "            WHEN LENGTH(?) > 0 THEN\n"
            + "                i_carrier_type = ?\n"
            + "            ELSE ? = ?\n"
            + "        END\n"
            + "        ORDER BY i_date DESC\n"
            + "    ";
    // Same fifteen-placeholder layout as observeSearchResults.
    final int _argCount = 15;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (period == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, period);
    }
    _argIndex = 2;
    // An empty keyword switches the text filter off; a null keyword makes the ELSE NULL = NULL and
    // drops every row.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 3;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 4;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 5;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 6;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 7;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 8;
    if (provider == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, provider);
    }
    _argIndex = 9;
    if (provider == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, provider);
    }
    _argIndex = 10;
    if (provider == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, provider);
    }
    _argIndex = 11;
    if (provider == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, provider);
    }
    _argIndex = 12;
    if (carrierType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, carrierType);
    }
    _argIndex = 13;
    if (carrierType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, carrierType);
    }
    _argIndex = 14;
    if (carrierType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, carrierType);
    }
    _argIndex = 15;
    if (carrierType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, carrierType);
    }
    // Same invalidation on rec_table, with release deferred to finalize.
    return CoroutinesRoom.Companion.createFlow(__db, false, new String[] {"rec_table"}, new Callable<List<InvoiceAsCellItemResource>>() {
      @Override
      public List<InvoiceAsCellItemResource> call() {
        final Cursor _cursor = DBUtil.query(InvoiceDaoImpl.this.__db, _statement, false, null);
        try {
          // Indexes are constants matching the SELECT positions rather than name lookups; adding
          // or reordering a selected column shifts them.
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfMoney = 1;
          final int _cursorIndexOfDate = 2;
          final int _cursorIndexOfRemark = 3;
          final int _cursorIndexOfType = 4;
          final int _cursorIndexOfInvoice = 5;
          final int _cursorIndexOfRandomNo = 6;
          final int _cursorIndexOfSellerName = 7;
          final int _cursorIndexOfEInvoiceJson = 8;
          final int _cursorIndexOfCarrierId2 = 9;
          final int _cursorIndexOfCarrierType = 10;
          final int _cursorIndexOfRev6 = 11;
          final int _cursorIndexOfExt1 = 12;
          final List<InvoiceAsCellItemResource> _result = new ArrayList<InvoiceAsCellItemResource>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final InvoiceAsCellItemResource _item;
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
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDate);
            }
            final LocalDate _tmpDate = InvoiceDaoImpl.this.__localDateConverter.parseDate(_tmp);
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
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
            final boolean _tmpIsNew;
            final int _tmp_1;
            // i_rev6 is read with getInt: stored text '1' converts to 1 and becomes true, '0'
            // becomes false. The full-row readers keep the same column as text.
            _tmp_1 = _cursor.getInt(_cursorIndexOfRev6);
            _tmpIsNew = _tmp_1 != 0;
            final String _tmpExt1;
            if (_cursor.isNull(_cursorIndexOfExt1)) {
              _tmpExt1 = null;
            } else {
              _tmpExt1 = _cursor.getString(_cursorIndexOfExt1);
            }
            // Thirteen positional arguments, with the boolean in slot 12.
            _item = new InvoiceAsCellItemResource(_tmpId,_tmpMoney,_tmpDate,_tmpRemark,_tmpType,_tmpInvoice,_tmpRandomNo,_tmpSellerName,_tmpEInvoiceJson,_tmpCarrierId2,_tmpCarrierType,_tmpIsNew,_tmpExt1);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cursor only; the query is released in finalize.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Overwrites fourteen columns on every row whose i_invoice equals the fifteenth bound value, in
   * any period, and resolves to the count changed.
   */
  @Override
  public Object updateAllFields(final String money,
      final String invoiceDate, final String remark, final String type,
      final String invoiceNumber, final String randomNumber,
      final String sellerName, final String invoicePeriod,
      final String eInvoiceJson, final String carrierId2,
      final String carrierType, final String rev1,
      final String rev2, final String rev3, final String rev5,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        // Placeholders 1 to 14 are, in order, i_money, i_date, i_create, i_remark, i_type,
        // i_random_no, i_einvoice_json, i_seller_name, i_rev2, i_rev3, i_rev1, i_carrier_id2,
        // i_carrier_type and i_ext1; 15 is compared with i_invoice. Each value lands in the column
        // of its index, whatever its parameter is called.
        final SupportSQLiteStatement _stmt = InvoiceDaoImpl.this.__preparedStmtOfUpdateInvoice.acquire();
        int _argIndex = 1;
        if (money == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, money);
        }
        _argIndex = 2;
        if (invoiceDate == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, invoiceDate);
        }
        _argIndex = 3;
        if (remark == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, remark);
        }
        _argIndex = 4;
        if (type == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, type);
        }
        _argIndex = 5;
        if (invoiceNumber == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, invoiceNumber);
        }
        _argIndex = 6;
        if (randomNumber == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, randomNumber);
        }
        _argIndex = 7;
        if (sellerName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, sellerName);
        }
        _argIndex = 8;
        if (invoicePeriod == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, invoicePeriod);
        }
        _argIndex = 9;
        if (eInvoiceJson == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, eInvoiceJson);
        }
        _argIndex = 10;
        if (carrierId2 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, carrierId2);
        }
        _argIndex = 11;
        if (carrierType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, carrierType);
        }
        _argIndex = 12;
        if (rev1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, rev1);
        }
        _argIndex = 13;
        if (rev2 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, rev2);
        }
        // the statement takes the last parameter before the one preceding it
        _argIndex = 14;
        if (rev5 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, rev5);
        }
        // Index 15 is the WHERE on i_invoice; null there matches nothing.
        _argIndex = 15;
        if (rev3 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, rev3);
        }
        InvoiceDaoImpl.this.__db.beginTransaction();
        try {
          // Count of rows rewritten.
          final Integer _result = _stmt.executeUpdateDelete();
          InvoiceDaoImpl.this.__db.setTransactionSuccessful();
          return _result;
        } finally {
          InvoiceDaoImpl.this.__db.endTransaction();
          InvoiceDaoImpl.this.__preparedStmtOfUpdateInvoice.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * First row with this invoice number in any period, or null; when the number exists in several
   * periods, which row comes first is up to SQLite.
   */
  @Override
  public Object findByNumber(final String invoiceNumber,
      final Continuation<? super InvoiceEntity> $completion) {
    final String _sql = "SELECT * FROM rec_table WHERE i_invoice = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (invoiceNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, invoiceNumber);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.Companion.execute(__db, false, _cancellationSignal, new Callable<InvoiceEntity>() {
      @Override
      public InvoiceEntity call() {
        // Cursor over all columns.
        final Cursor _cursor = DBUtil.query(InvoiceDaoImpl.this.__db, _statement, false, null);
        try {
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
          final InvoiceEntity _result;
          // An empty result gives null.
          if (_cursor.moveToFirst()) {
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
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDate);
            }
            // i_date converted.
            final LocalDate _tmpDate = InvoiceDaoImpl.this.__localDateConverter.parseDate(_tmp);
            final String _tmpRemark;
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            }
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCreate);
            }
            // i_create converted.
            final Instant _tmpCreate = InvoiceDaoImpl.this.__instantConverter.parseInstant(_tmp_1);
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
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfExt2)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfExt2);
            }
            final InvoiceVerifyStatus _tmpExt2;
            // i_ext2 converted.
            _tmpExt2 = InvoiceDaoImpl.this.__verifyStatusConverter.fromText(_tmp_2);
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
            // Built from the first row only.
            _result = new InvoiceEntity(_tmpId,_tmpMoney,_tmpDate,_tmpRemark,_tmpCreate,_tmpType,_tmpInvoice,_tmpRandomNo,_tmpSellerName,_tmpInvPeriod,_tmpRev1,_tmpRev2,_tmpRev3,_tmpEInvoiceJson,_tmpCarrierId2,_tmpCarrierType,_tmpRev6,_tmpAccount,_tmpGps,_tmpItem,_tmpKind,_tmpKinds,_tmpPhoto,_tmpRate,_tmpSyncId,_tmpExt1,_tmpExt2,_tmpExt3,_tmpExt4,_tmpExt5,_tmpExt6,_tmpExt7,_tmpExt8,_tmpExt9);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Cleanup on both paths.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    /**
     * Only wires each adapter and statement to the __db. SQL is compiled when a statement is
     * first acquired, not here.
     */
    public InvoiceDaoImpl(final RoomDatabase db) {
        // Field initialisers, the three converters among them, run before this body, so the bind
        // methods of the adapters created here can use them.
        this.__db = db;
        // OR IGNORE adapter: createQuery supplies the SQL and bind fills its 34 placeholders from
        // one entity.
        this.__insertionAdapterOfInvoiceEntity = new EntityInsertionAdapter<InvoiceEntity>(db) {
            @Override
            public String createQuery() {
                // The column list and placeholder count must stay in step with bind; index n here
                // is column n of the list.
                return "INSERT OR IGNORE INTO `rec_table` (`_id`,`i_money`,`i_date`,`i_remark`,`i_create`,`i_type`,`i_invoice`,`i_random_no`,`i_seller_name`,`i_inv_period`,`i_rev1`,`i_rev2`,`i_rev3`,`i_einvoice_json`,`i_carrier_id2`,`i_carrier_type`,`i_rev6`,`i_account`,`i_gps`,`i_item`,`i_kind`,`i_kinds`,`i_photo`,`i_rate`,`i_syncid`,`i_ext1`,`i_ext2`,`i_ext3`,`i_ext4`,`i_ext5`,`i_ext6`,`i_ext7`,`i_ext8`,`i_ext9`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final InvoiceEntity entity) {
                // A null id is bound as NULL rather than as a number.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                if (entity.getMoney() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getMoney());
                }
                final String _tmp;
                // formatDate writes the text form parseDate reads back.
                _tmp = __localDateConverter.formatDate(entity.getDate());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                if (entity.getRemark() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getRemark());
                }
                final String _tmp_1;
                // Same pairing for create time.
                _tmp_1 = __instantConverter.formatInstant(entity.getCreateTime());
                if (_tmp_1 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp_1);
                }
                if (entity.getType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getType());
                }
                if (entity.getInvoice() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getInvoice());
                }
                if (entity.getRandomNum() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getRandomNum());
                }
                if (entity.getSellerName() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getSellerName());
                }
                if (entity.getPeriod() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getPeriod());
                }
                if (entity.getPoint() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getPoint());
                }
                if (entity.getSellerBan() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getSellerBan());
                }
                if (entity.getRaw() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getRaw());
                }
                if (entity.getEInvoiceJson() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getEInvoiceJson());
                }
                if (entity.getCarrierId2() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getCarrierId2());
                }
                if (entity.getCarrierType() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getCarrierType());
                }
                // isNew is bound with bindString, so i_rev6 stores the entity's text as it is.
                if (entity.isNew() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.isNew());
                }
                if (entity.getAccount() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getAccount());
                }
                if (entity.getGps() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getGps());
                }
                if (entity.getItem() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getItem());
                }
                if (entity.getKind() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.getKind());
                }
                if (entity.getKinds() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.getKinds());
                }
                if (entity.getPhoto() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, entity.getPhoto());
                }
                if (entity.getRate() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getRate());
                }
                if (entity.getSyncId() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, entity.getSyncId());
                }
                if (entity.getExt1() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, entity.getExt1());
                }
                // toText is the reverse of the fromText call in the readers.
                final String _tmp_2 = __verifyStatusConverter.toText(entity.getExt2());
                if (_tmp_2 == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, _tmp_2);
                }
                if (entity.getExt3() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, entity.getExt3());
                }
                if (entity.getExt4() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, entity.getExt4());
                }
                if (entity.getExt5() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, entity.getExt5());
                }
                if (entity.getExt6() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, entity.getExt6());
                }
                if (entity.getExt7() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, entity.getExt7());
                }
                if (entity.getExt8() == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, entity.getExt8());
                }
                if (entity.getExt9() == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindString(34, entity.getExt9());
                }
            }
        };
        // UPDATE OR ABORT adapter used by update and updateAll.
        this.__updateAdapterOfInvoiceEntity = new EntityDeletionOrUpdateAdapter<InvoiceEntity>(db) {
            @Override
            public String createQuery() {
                // 34 SET placeholders, then a 35th for WHERE _id.
                return "UPDATE OR ABORT `rec_table` SET `_id` = ?,`i_money` = ?,`i_date` = ?,`i_remark` = ?,`i_create` = ?,`i_type` = ?,`i_invoice` = ?,`i_random_no` = ?,`i_seller_name` = ?,`i_inv_period` = ?,`i_rev1` = ?,`i_rev2` = ?,`i_rev3` = ?,`i_einvoice_json` = ?,`i_carrier_id2` = ?,`i_carrier_type` = ?,`i_rev6` = ?,`i_account` = ?,`i_gps` = ?,`i_item` = ?,`i_kind` = ?,`i_kinds` = ?,`i_photo` = ?,`i_rate` = ?,`i_syncid` = ?,`i_ext1` = ?,`i_ext2` = ?,`i_ext3` = ?,`i_ext4` = ?,`i_ext5` = ?,`i_ext6` = ?,`i_ext7` = ?,`i_ext8` = ?,`i_ext9` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final InvoiceEntity entity) {
                // _id is also written in the SET list, with the same value the WHERE uses.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                if (entity.getMoney() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getMoney());
                }
                final String _tmp;
                _tmp = __localDateConverter.formatDate(entity.getDate());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                if (entity.getRemark() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getRemark());
                }
                final String _tmp_1;
                _tmp_1 = __instantConverter.formatInstant(entity.getCreateTime());
                if (_tmp_1 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp_1);
                }
                if (entity.getType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getType());
                }
                if (entity.getInvoice() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getInvoice());
                }
                if (entity.getRandomNum() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getRandomNum());
                }
                if (entity.getSellerName() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getSellerName());
                }
                if (entity.getPeriod() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getPeriod());
                }
                if (entity.getPoint() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getPoint());
                }
                if (entity.getSellerBan() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getSellerBan());
                }
                if (entity.getRaw() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getRaw());
                }
                if (entity.getEInvoiceJson() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getEInvoiceJson());
                }
                if (entity.getCarrierId2() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getCarrierId2());
                }
                if (entity.getCarrierType() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getCarrierType());
                }
                if (entity.isNew() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.isNew());
                }
                if (entity.getAccount() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getAccount());
                }
                if (entity.getGps() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getGps());
                }
                if (entity.getItem() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getItem());
                }
                if (entity.getKind() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.getKind());
                }
                if (entity.getKinds() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.getKinds());
                }
                if (entity.getPhoto() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, entity.getPhoto());
                }
                if (entity.getRate() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getRate());
                }
                if (entity.getSyncId() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, entity.getSyncId());
                }
                if (entity.getExt1() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, entity.getExt1());
                }
                final String _tmp_2 = __verifyStatusConverter.toText(entity.getExt2());
                if (_tmp_2 == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, _tmp_2);
                }
                if (entity.getExt3() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, entity.getExt3());
                }
                if (entity.getExt4() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, entity.getExt4());
                }
                if (entity.getExt5() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, entity.getExt5());
                }
                if (entity.getExt6() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, entity.getExt6());
                }
                if (entity.getExt7() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, entity.getExt7());
                }
                if (entity.getExt8() == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, entity.getExt8());
                }
                if (entity.getExt9() == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindString(34, entity.getExt9());
                }
                // Index 35 repeats the id for the WHERE, so the row is found by the entity's id.
                if (entity.getId() == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindLong(35, entity.getId());
                }
            }
        };
        this.__preparedStmtOfInsertInvoice = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Seventeen placeholders; the fifteenth sits in CASE WHEN ? THEN '1' ELSE '0' END.
                final String _query = "\n"
                        + "        INSERT INTO rec_table (i_money, i_date, i_create, i_remark, i_type, i_invoice, i_random_no, i_einvoice_json,\n"
                        + "        i_seller_name, i_inv_period, i_rev2, i_rev3, i_carrier_id2, i_carrier_type, i_rev6, i_rev1, i_ext1)\n"
                        + "        VALUES (?, ?, ?, ?, ?, ?, ?, ?,\n"
                        + "        ?, ?, ?, ?, ?, ?, CASE WHEN ? THEN '1' ELSE '0' END, ?, ?)\n"
                        + "    ";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateSellerName = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Four placeholders, in the order updateSellerAndPoint binds them.
                final String _query = "UPDATE rec_table SET i_seller_name = ?, i_rev1 = ? WHERE i_invoice = ? AND i_inv_period = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateInvoiceInPeriod = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Twelve placeholders: ten SET values, then the two keys.
                final String _query = "\n"
                        + "        UPDATE rec_table\n"
                        + "        SET \n"
                        + "            i_money = ?, i_date = ?, i_remark = ?, i_random_no = ?,\n"
                        + "            i_einvoice_json = ?, i_seller_name = ?, i_rev2 = ?,\n"
                        + "            i_rev3 = ?, i_rev1 = ?, i_ext1 = ?\n"
                        + "        WHERE i_invoice = ? AND i_inv_period = ?\n"
                        + "    ";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateInvoice = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Fifteen placeholders: fourteen SET values, then i_invoice.
                final String _query = "\n"
                        + "        UPDATE rec_table \n"
                        + "        SET \n"
                        + "            i_money = ?, i_date = ?, i_create = ?, i_remark = ?,\n"
                        + "            i_type = ?, i_random_no = ?, i_einvoice_json = ?,\n"
                        + "            i_seller_name = ?, i_rev2 = ?, i_rev3 = ?, i_rev1 = ?,\n"
                        + "            i_carrier_id2 = ?, i_carrier_type = ?, i_ext1 = ?\n"
                        + "        WHERE i_invoice = ?\n"
                        + "    ";
                return _query;
            }
        };
        this.__preparedStmtOfSetAllIsNew = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // One placeholder and no WHERE: every row is rewritten.
                final String _query = "UPDATE rec_table SET i_rev6 = CASE WHEN ? THEN '1' ELSE '0' END";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateEInvoiceJson = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Three placeholders: new JSON, i_invoice, i_inv_period.
                final String _query = "UPDATE rec_table SET i_einvoice_json = ? WHERE i_invoice = ? AND i_inv_period = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateInvoiceId = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Two placeholders: the new value, then the old value.
                final String _query = "UPDATE rec_table SET i_invoice = ? WHERE i_invoice = ?";
                return _query;
            }
        };
        this.__preparedStmtOfSetIsNew = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Three placeholders: boolean flag, i_invoice, i_inv_period.
                final String _query = "UPDATE rec_table SET i_rev6 = CASE WHEN ? THEN '1' ELSE '0' END WHERE i_invoice = ? AND i_inv_period = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdatePeriod = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Three placeholders: new period, i_invoice, current period.
                final String _query = "UPDATE rec_table SET i_inv_period = ? WHERE i_invoice = ? AND i_inv_period = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateExt1 = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Three placeholders: new i_ext1, i_invoice, i_inv_period.
                final String _query = "UPDATE rec_table SET i_ext1 = ? WHERE i_invoice = ? AND i_inv_period = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateType = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Three placeholders: new i_type, i_invoice, i_inv_period.
                final String _query = "UPDATE rec_table SET i_type = ? WHERE i_invoice = ? AND i_inv_period = ?";
                return _query;
            }
        };
        this.__preparedStmtOfResetUnverified = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // One placeholder, the period; the type values are literals.
                final String _query = "UPDATE rec_table SET i_type = '0' WHERE i_inv_period = ? AND (i_type = '9' OR i_type = '10')";
                return _query;
            }
        };
        this.__preparedStmtOfPermanentlyDeleteByInvoiceAndPeriod = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Two placeholders: invoice number, then period.
                final String _query = "DELETE FROM rec_table WHERE ? = i_invoice AND i_inv_period = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // No placeholders.
                final String _query = "DELETE FROM rec_table";
                return _query;
            }
        };
        // Plain insert, falling back to an update by _id when the row already exists
        this.countStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Read through simpleQueryForLong by countInvoices.
                return "SELECT COUNT(*) FROM rec_table";
            }
        };
        this.deleteByPeriodStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // One placeholder, the period.
                return "DELETE FROM rec_table WHERE i_inv_period = ?";
            }
        };
        // EntityUpsertionAdapter takes an insert adapter and an update adapter: it runs the INSERT
        // and, when that throws a unique-constraint error, runs the UPDATE with the same entity.
        this.__upsertionAdapterOfInvoiceEntity = new EntityUpsertionAdapter<InvoiceEntity>(new EntityInsertionAdapter<InvoiceEntity>(db) {
            @Override
            public String createQuery() {
                // Plain INSERT, unlike the OR IGNORE one above, so a clash raises and the fallback
                // can run.
                return "INSERT INTO `rec_table` (`_id`,`i_money`,`i_date`,`i_remark`,`i_create`,`i_type`,`i_invoice`,`i_random_no`,`i_seller_name`,`i_inv_period`,`i_rev1`,`i_rev2`,`i_rev3`,`i_einvoice_json`,`i_carrier_id2`,`i_carrier_type`,`i_rev6`,`i_account`,`i_gps`,`i_item`,`i_kind`,`i_kinds`,`i_photo`,`i_rate`,`i_syncid`,`i_ext1`,`i_ext2`,`i_ext3`,`i_ext4`,`i_ext5`,`i_ext6`,`i_ext7`,`i_ext8`,`i_ext9`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final InvoiceEntity entity) {
                // This bind mirrors the OR IGNORE adapter field for field.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                if (entity.getMoney() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getMoney());
                }
                final String _tmp;
                _tmp = __localDateConverter.formatDate(entity.getDate());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                if (entity.getRemark() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getRemark());
                }
                final String _tmp_1;
                _tmp_1 = __instantConverter.formatInstant(entity.getCreateTime());
                if (_tmp_1 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp_1);
                }
                if (entity.getType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getType());
                }
                if (entity.getInvoice() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getInvoice());
                }
                if (entity.getRandomNum() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getRandomNum());
                }
                if (entity.getSellerName() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getSellerName());
                }
                if (entity.getPeriod() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getPeriod());
                }
                if (entity.getPoint() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getPoint());
                }
                if (entity.getSellerBan() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getSellerBan());
                }
                if (entity.getRaw() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getRaw());
                }
                if (entity.getEInvoiceJson() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getEInvoiceJson());
                }
                if (entity.getCarrierId2() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getCarrierId2());
                }
                if (entity.getCarrierType() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getCarrierType());
                }
                if (entity.isNew() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.isNew());
                }
                if (entity.getAccount() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getAccount());
                }
                if (entity.getGps() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getGps());
                }
                if (entity.getItem() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getItem());
                }
                if (entity.getKind() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.getKind());
                }
                if (entity.getKinds() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.getKinds());
                }
                if (entity.getPhoto() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, entity.getPhoto());
                }
                if (entity.getRate() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getRate());
                }
                if (entity.getSyncId() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, entity.getSyncId());
                }
                if (entity.getExt1() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, entity.getExt1());
                }
                final String _tmp_2 = __verifyStatusConverter.toText(entity.getExt2());
                if (_tmp_2 == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, _tmp_2);
                }
                if (entity.getExt3() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, entity.getExt3());
                }
                if (entity.getExt4() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, entity.getExt4());
                }
                if (entity.getExt5() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, entity.getExt5());
                }
                if (entity.getExt6() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, entity.getExt6());
                }
                if (entity.getExt7() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, entity.getExt7());
                }
                if (entity.getExt8() == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, entity.getExt8());
                }
                if (entity.getExt9() == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindString(34, entity.getExt9());
                }
            }
        }, new EntityDeletionOrUpdateAdapter<InvoiceEntity>(db) {
            @Override
            public String createQuery() {
                // Plain UPDATE; SQLite's default conflict action is ABORT, so it behaves like OR
                // ABORT.
                return "UPDATE `rec_table` SET `_id` = ?,`i_money` = ?,`i_date` = ?,`i_remark` = ?,`i_create` = ?,`i_type` = ?,`i_invoice` = ?,`i_random_no` = ?,`i_seller_name` = ?,`i_inv_period` = ?,`i_rev1` = ?,`i_rev2` = ?,`i_rev3` = ?,`i_einvoice_json` = ?,`i_carrier_id2` = ?,`i_carrier_type` = ?,`i_rev6` = ?,`i_account` = ?,`i_gps` = ?,`i_item` = ?,`i_kind` = ?,`i_kinds` = ?,`i_photo` = ?,`i_rate` = ?,`i_syncid` = ?,`i_ext1` = ?,`i_ext2` = ?,`i_ext3` = ?,`i_ext4` = ?,`i_ext5` = ?,`i_ext6` = ?,`i_ext7` = ?,`i_ext8` = ?,`i_ext9` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final InvoiceEntity entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                if (entity.getMoney() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getMoney());
                }
                final String _tmp;
                _tmp = __localDateConverter.formatDate(entity.getDate());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                if (entity.getRemark() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getRemark());
                }
                final String _tmp_1;
                _tmp_1 = __instantConverter.formatInstant(entity.getCreateTime());
                if (_tmp_1 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp_1);
                }
                if (entity.getType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getType());
                }
                if (entity.getInvoice() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getInvoice());
                }
                if (entity.getRandomNum() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getRandomNum());
                }
                if (entity.getSellerName() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getSellerName());
                }
                if (entity.getPeriod() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getPeriod());
                }
                if (entity.getPoint() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getPoint());
                }
                if (entity.getSellerBan() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getSellerBan());
                }
                if (entity.getRaw() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getRaw());
                }
                if (entity.getEInvoiceJson() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getEInvoiceJson());
                }
                if (entity.getCarrierId2() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getCarrierId2());
                }
                if (entity.getCarrierType() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getCarrierType());
                }
                if (entity.isNew() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.isNew());
                }
                if (entity.getAccount() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getAccount());
                }
                if (entity.getGps() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.getGps());
                }
                if (entity.getItem() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getItem());
                }
                if (entity.getKind() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, entity.getKind());
                }
                if (entity.getKinds() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.getKinds());
                }
                if (entity.getPhoto() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, entity.getPhoto());
                }
                if (entity.getRate() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getRate());
                }
                if (entity.getSyncId() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, entity.getSyncId());
                }
                if (entity.getExt1() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, entity.getExt1());
                }
                final String _tmp_2 = __verifyStatusConverter.toText(entity.getExt2());
                if (_tmp_2 == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, _tmp_2);
                }
                if (entity.getExt3() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, entity.getExt3());
                }
                if (entity.getExt4() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, entity.getExt4());
                }
                if (entity.getExt5() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, entity.getExt5());
                }
                if (entity.getExt6() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, entity.getExt6());
                }
                if (entity.getExt7() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, entity.getExt7());
                }
                if (entity.getExt8() == null) {
                    statement.bindNull(33);
                } else {
                    statement.bindString(33, entity.getExt8());
                }
                if (entity.getExt9() == null) {
                    statement.bindNull(34);
                } else {
                    statement.bindString(34, entity.getExt9());
                }
                // Index 35 is the WHERE on _id.
                if (entity.getId() == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindLong(35, entity.getId());
                }
            }
        });
    }

    /**
     * deleteAllInvoices and deleteAll both route here, so they behave identically.
     */
    @Override
    public Object deleteAllInvoices(Continuation<? super Integer> continuation) {
        return deleteAllRows(continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Integer> continuation) {
        return deleteAllRows(continuation);
    }

    // Empties rec_table through the shared DELETE statement and returns the number of rows removed.
    private Object deleteAllRows(Continuation<? super Integer> continuation) {
        // true sends this write through Room's transaction dispatcher.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                // Borrows the DELETE without WHERE; release in the finally gives it back.
                SupportSQLiteStatement _stmt = InvoiceDaoImpl.this.__preparedStmtOfDeleteAll.acquire();
                InvoiceDaoImpl.this.__db.beginTransaction();
                try {
                    // Number of rows removed, 0 for an empty table.
                    Integer _result = _stmt.executeUpdateDelete();
                    InvoiceDaoImpl.this.__db.setTransactionSuccessful();
                    return _result;
                } finally {
                    InvoiceDaoImpl.this.__db.endTransaction();
                    InvoiceDaoImpl.this.__preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, continuation);
    }
}
