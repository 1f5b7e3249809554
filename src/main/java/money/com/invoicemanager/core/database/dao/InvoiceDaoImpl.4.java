package money.com.invoicemanager.core.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.k_2;
import androidx.room.l_2;
import androidx.room.z_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import money.com.invoicemanager.core.model.invoice.InvoiceVerifyStatus;
import invoice.resource.InvoiceEntity;

import data.converter.LocalDateConverter;
import data.converter.InstantConverter;
import data.converter.VerifyStatusConverter;

/**
 * Room-style DAO over rec_table. Every read maps all 34 columns into one InvoiceEntity. Date,
 * instant and verify-status columns go through the three converters held below; every other column
 * is passed on as a raw String.
 */
public final class InvoiceDaoImpl implements InvoiceDao {
    /**
     * The anonymous callables below reach this database and the converters through the static
     * access helpers, not through these fields directly.
     */
    public final RoomDatabase __db;
    public final l_2<InvoiceEntity> __insertionAdapterOfInvoiceEntity;
    public final k_2<InvoiceEntity> __deletionAdapterOfInvoiceEntity;
    public final SharedSQLiteStatement __preparedStmtOfUpdateImport;
    public final SharedSQLiteStatement __preparedStmtOfClearInvoices;
    /**
     * One converter instance per DAO, shared by every row of every query. Any state a converter
     * keeps would therefore be shared across calls too.
     */
    public final LocalDateConverter __localDateConverter = new LocalDateConverter();
    public final InstantConverter __instantConverter = new InstantConverter();
    public final VerifyStatusConverter __verifyStatusConverter = new VerifyStatusConverter();
    @Override
    @Nullable
    public Object getAllEntities(@NonNull final Continuation<? super List<InvoiceEntity>> $completion) {
        // There is no WHERE and no ORDER BY, so this returns the whole table in whatever order
        // SQLite yields. An empty table gives an empty list, not null.
        final String _sql = "SELECT * FROM rec_table";
        final z_2 _statement = z_2.c(_sql, 0);
        // The signal is handed to CoroutinesRoom.execute, which cancels it when the calling
        // coroutine is cancelled.
        final CancellationSignal _cancellationSignal = q3.b_2.a();
        // The false flag means this read does not run inside a transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<InvoiceEntity>>() {
            @Override
            @NonNull
            public List<InvoiceEntity> call() throws Exception {
                // The statement was built outside call(), so it is bound before the callable is
                // scheduled.
                final Cursor _cursor = q3.b_2.c(InvoiceDaoImpl.accessDb(InvoiceDaoImpl.this), _statement, false, null);
                try {
                    // Columns are looked up by name, not position, so the mapping survives a
                    // reordering of columns in the table.
                    final int _cursorIndexOfId = q3.a_2.e(_cursor, "_id");
                    final int _cursorIndexOfMoney = q3.a_2.e(_cursor, "i_money");
                    final int _cursorIndexOfDate = q3.a_2.e(_cursor, "i_date");
                    final int _cursorIndexOfRemark = q3.a_2.e(_cursor, "i_remark");
                    final int _cursorIndexOfCreate = q3.a_2.e(_cursor, "i_create");
                    final int _cursorIndexOfType = q3.a_2.e(_cursor, "i_type");
                    final int _cursorIndexOfInvoice = q3.a_2.e(_cursor, "i_invoice");
                    final int _cursorIndexOfRandomNo = q3.a_2.e(_cursor, "i_random_no");
                    final int _cursorIndexOfSellerName = q3.a_2.e(_cursor, "i_seller_name");
                    final int _cursorIndexOfInvPeriod = q3.a_2.e(_cursor, "i_inv_period");
                    final int _cursorIndexOfRev1 = q3.a_2.e(_cursor, "i_rev1");
                    final int _cursorIndexOfRev2 = q3.a_2.e(_cursor, "i_rev2");
                    final int _cursorIndexOfRev3 = q3.a_2.e(_cursor, "i_rev3");
                    final int _cursorIndexOfEInvoiceJson = q3.a_2.e(_cursor, "i_einvoice_json");
                    final int _cursorIndexOfCarrierId2 = q3.a_2.e(_cursor, "i_carrier_id2");
                    final int _cursorIndexOfCarrierType = q3.a_2.e(_cursor, "i_carrier_type");
                    final int _cursorIndexOfRev6 = q3.a_2.e(_cursor, "i_rev6");
                    final int _cursorIndexOfAccount = q3.a_2.e(_cursor, "i_account");
                    final int _cursorIndexOfGps = q3.a_2.e(_cursor, "i_gps");
                    final int _cursorIndexOfItem = q3.a_2.e(_cursor, "i_item");
                    final int _cursorIndexOfKind = q3.a_2.e(_cursor, "i_kind");
                    final int _cursorIndexOfKinds = q3.a_2.e(_cursor, "i_kinds");
                    final int _cursorIndexOfPhoto = q3.a_2.e(_cursor, "i_photo");
                    final int _cursorIndexOfRate = q3.a_2.e(_cursor, "i_rate");
                    final int _cursorIndexOfSyncid = q3.a_2.e(_cursor, "i_syncid");
                    final int _cursorIndexOfExt1 = q3.a_2.e(_cursor, "i_ext1");
                    final int _cursorIndexOfExt2 = q3.a_2.e(_cursor, "i_ext2");
                    final int _cursorIndexOfExt3 = q3.a_2.e(_cursor, "i_ext3");
                    final int _cursorIndexOfExt4 = q3.a_2.e(_cursor, "i_ext4");
                    final int _cursorIndexOfExt5 = q3.a_2.e(_cursor, "i_ext5");
                    final int _cursorIndexOfExt6 = q3.a_2.e(_cursor, "i_ext6");
                    final int _cursorIndexOfExt7 = q3.a_2.e(_cursor, "i_ext7");
                    final int _cursorIndexOfExt8 = q3.a_2.e(_cursor, "i_ext8");
                    final int _cursorIndexOfExt9 = q3.a_2.e(_cursor, "i_ext9");
                    // The list is presized to the row count. A table with zero rows yields an
                    // empty list and the loop body never runs.
                    final List<InvoiceEntity> _result = new ArrayList<InvoiceEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Every column is checked with isNull before reading. The Cursor contract
                        // leaves getLong and getString on a NULL value implementation-defined, so
                        // the check is what guarantees a null field rather than 0 or an exception.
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
                        // i_date is stored as text. The raw string, null included, is handed to
                        // the date converter, and whatever it returns for null becomes the
                        // entity's date.
                        final java.time.LocalDate _tmpDate;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfDate);
                        }
                        // The same converter instance is used for every row, through the access
                        // helper rather than the field.
                        _tmpDate = InvoiceDaoImpl.accessLocalDateConverter(InvoiceDaoImpl.this).b(_tmp);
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
                        _tmpCreate = InvoiceDaoImpl.accessInstantConverter(InvoiceDaoImpl.this).b(_tmp_1);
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
                        // i_ext2 is the only ext column that is not a plain String. It goes
                        // through VerifyStatusConverter to become an InvoiceVerifyStatus.
                        final InvoiceVerifyStatus _tmpExt2;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfExt2)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfExt2);
                        }
                        // A stored value the converter cannot map surfaces here, inside the try.
                        // The finally below still closes the cursor.
                        _tmpExt2 = InvoiceDaoImpl.accessVerifyStatusConverter(InvoiceDaoImpl.this).b(_tmp_2);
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
                        // All 34 arguments are positional and must follow the InvoiceEntity
                        // constructor's parameter order exactly. Adding a column means adding a
                        // name lookup above, a read in the loop and a slot at the matching
                        // position here. Adjacent String slots can be swapped without any compile
                        // error.
                        _result.add(new InvoiceEntity(_tmpId, _tmpMoney, _tmpDate, _tmpRemark, _tmpCreate, _tmpType, _tmpInvoice, _tmpRandomNo, _tmpSellerName, _tmpInvPeriod, _tmpRev1, _tmpRev2, _tmpRev3, _tmpEInvoiceJson, _tmpCarrierId2, _tmpCarrierType, _tmpRev6, _tmpAccount, _tmpGps, _tmpItem, _tmpKind, _tmpKinds, _tmpPhoto, _tmpRate, _tmpSyncid, _tmpExt1, _tmpExt2, _tmpExt3, _tmpExt4, _tmpExt5, _tmpExt6, _tmpExt7, _tmpExt8, _tmpExt9));
                    }
                    return _result;
                } finally {
                    // The finally closes the cursor even when a read or conversion throws midway
                    // through the rows.
                    _cursor.close();
                    // Unlike the Flow queries below, h() is called right here. This callable runs
                    // exactly once, so nothing uses _statement afterwards.
                    _statement.h();
                }
            }
        }, $completion);
    }

    /**
     * Emits the single row whose i_invoice equals the argument, and emits again whenever rec_table
     * changes.
     */
    @Override
    @NonNull
    public Flow<InvoiceEntity> observeInvoice(@Nullable final String invoice) {
        // SQL equality with NULL is never true. A null argument therefore binds NULL and the flow
        // only ever emits null, never the rows whose i_invoice is NULL.
        final String _sql = "SELECT * FROM rec_table WHERE i_invoice = ?";
        final z_2 _statement = z_2.c(_sql, 1);
        // The argument is bound once, at flow creation. Every re-run reuses the same binding, so
        // the flow cannot be redirected to a different invoice later.
        int _argIndex = 1;
        if (invoice == null) {
            _statement.R1(_argIndex);
        } else {
            _statement.b0(_argIndex, invoice);
        }
        // Any write to rec_table re-runs the query, including writes that touch unrelated rows.
        // Collectors may see the same entity emitted repeatedly.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"rec_table"}, new Callable<InvoiceEntity>() {
            @Override
            @Nullable
            public InvoiceEntity call() throws Exception {
                // False in the statement call, as in the outer createFlow flag, means the query
                // runs outside a transaction.
                final Cursor _cursor = q3.b_2.c(InvoiceDaoImpl.accessDb(InvoiceDaoImpl.this), _statement, false, null);
                try {
                    final int _cursorIndexOfId = q3.a_2.e(_cursor, "_id");
                    final int _cursorIndexOfMoney = q3.a_2.e(_cursor, "i_money");
                    final int _cursorIndexOfDate = q3.a_2.e(_cursor, "i_date");
                    final int _cursorIndexOfRemark = q3.a_2.e(_cursor, "i_remark");
                    final int _cursorIndexOfCreate = q3.a_2.e(_cursor, "i_create");
                    final int _cursorIndexOfType = q3.a_2.e(_cursor, "i_type");
                    final int _cursorIndexOfInvoice = q3.a_2.e(_cursor, "i_invoice");
                    final int _cursorIndexOfRandomNo = q3.a_2.e(_cursor, "i_random_no");
                    final int _cursorIndexOfSellerName = q3.a_2.e(_cursor, "i_seller_name");
                    final int _cursorIndexOfInvPeriod = q3.a_2.e(_cursor, "i_inv_period");
                    final int _cursorIndexOfRev1 = q3.a_2.e(_cursor, "i_rev1");
                    final int _cursorIndexOfRev2 = q3.a_2.e(_cursor, "i_rev2");
                    final int _cursorIndexOfRev3 = q3.a_2.e(_cursor, "i_rev3");
                    final int _cursorIndexOfEInvoiceJson = q3.a_2.e(_cursor, "i_einvoice_json");
                    final int _cursorIndexOfCarrierId2 = q3.a_2.e(_cursor, "i_carrier_id2");
                    final int _cursorIndexOfCarrierType = q3.a_2.e(_cursor, "i_carrier_type");
                    final int _cursorIndexOfRev6 = q3.a_2.e(_cursor, "i_rev6");
                    final int _cursorIndexOfAccount = q3.a_2.e(_cursor, "i_account");
                    final int _cursorIndexOfGps = q3.a_2.e(_cursor, "i_gps");
                    final int _cursorIndexOfItem = q3.a_2.e(_cursor, "i_item");
                    final int _cursorIndexOfKind = q3.a_2.e(_cursor, "i_kind");
                    final int _cursorIndexOfKinds = q3.a_2.e(_cursor, "i_kinds");
                    final int _cursorIndexOfPhoto = q3.a_2.e(_cursor, "i_photo");
                    final int _cursorIndexOfRate = q3.a_2.e(_cursor, "i_rate");
                    final int _cursorIndexOfSyncid = q3.a_2.e(_cursor, "i_syncid");
                    final int _cursorIndexOfExt1 = q3.a_2.e(_cursor, "i_ext1");
                    final int _cursorIndexOfExt2 = q3.a_2.e(_cursor, "i_ext2");
                    final int _cursorIndexOfExt3 = q3.a_2.e(_cursor, "i_ext3");
                    final int _cursorIndexOfExt4 = q3.a_2.e(_cursor, "i_ext4");
                    final int _cursorIndexOfExt5 = q3.a_2.e(_cursor, "i_ext5");
                    final int _cursorIndexOfExt6 = q3.a_2.e(_cursor, "i_ext6");
                    final int _cursorIndexOfExt7 = q3.a_2.e(_cursor, "i_ext7");
                    final int _cursorIndexOfExt8 = q3.a_2.e(_cursor, "i_ext8");
                    final int _cursorIndexOfExt9 = q3.a_2.e(_cursor, "i_ext9");
                    final InvoiceEntity _result;
                    // Only the first row is read. If several rows share the same i_invoice, which
                    // one comes first is not fixed, because the query has no ORDER BY.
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
                        _tmpDate = InvoiceDaoImpl.accessLocalDateConverter(InvoiceDaoImpl.this).b(_tmp);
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
                        _tmpCreate = InvoiceDaoImpl.accessInstantConverter(InvoiceDaoImpl.this).b(_tmp_1);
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
                        _tmpExt2 = InvoiceDaoImpl.accessVerifyStatusConverter(InvoiceDaoImpl.this).b(_tmp_2);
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
                        _result = new InvoiceEntity(_tmpId, _tmpMoney, _tmpDate, _tmpRemark, _tmpCreate, _tmpType, _tmpInvoice, _tmpRandomNo, _tmpSellerName, _tmpInvPeriod, _tmpRev1, _tmpRev2, _tmpRev3, _tmpEInvoiceJson, _tmpCarrierId2, _tmpCarrierType, _tmpRev6, _tmpAccount, _tmpGps, _tmpItem, _tmpKind, _tmpKinds, _tmpPhoto, _tmpRate, _tmpSyncid, _tmpExt1, _tmpExt2, _tmpExt3, _tmpExt4, _tmpExt5, _tmpExt6, _tmpExt7, _tmpExt8, _tmpExt9);
                    } else {
                        // No matching row emits null. A null argument always lands here.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed per run. _statement stays alive because the next
                    // table change runs this callable again with it.
                    _cursor.close();
                }
            }

            // h() is deferred to finalize because every emission reuses _statement. It runs only
            // when the callable object itself is collected.
            @Override
            public void finalize() {
                _statement.h();
            }
        });
    }

    /**
     * The true flag makes CoroutinesRoom run this inside a transaction.
     */
    @Override
    @Nullable
    public Object countInvoices(@NonNull final Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() throws Exception {
                final r3.k_2 _stmt = InvoiceDaoImpl.accessCountInvoicesStatement(InvoiceDaoImpl.this).b();
                // E() is reached only when n0() returns without throwing. The two calls in finally
                // run on both the success and the failure path.
                InvoiceDaoImpl.accessDb(InvoiceDaoImpl.this).e();
                try {
                    final Integer _result = _stmt.n0();
                    InvoiceDaoImpl.accessDb(InvoiceDaoImpl.this).E();
                    return _result;
                } finally {
                    InvoiceDaoImpl.accessDb(InvoiceDaoImpl.this).i();
                    // This runs even if n0() throws, so the statement obtained by b() is always
                    // passed back through h() before the method exits.
                    InvoiceDaoImpl.accessCountInvoicesStatement(InvoiceDaoImpl.this).h(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Emits the i_inv_period of the latest-dated record among the listed types. The query re-runs
     * on any change to rec_table.
     */
    @Override
    @NonNull
    public Flow<String> observePeriods() {
        // Types are compared as quoted strings. '1' to '8' and '12' to '15' qualify; '9', '10',
        // '11' and anything above '15' never do. LIMIT 1 with ORDER BY i_date DESC keeps the row
        // with the greatest stored i_date, and ties between equal dates resolve in no fixed order.
        final String _sql = "\n" +
                "        SELECT i_inv_period FROM rec_table\n" +
                "        WHERE (i_type = '1' OR i_type = '2' OR i_type = '3' OR i_type = '4' OR i_type = '5' OR i_type = '6' OR i_type = '7' OR i_type = '8' OR\n" +
                "             i_type = '12' OR i_type = '13' OR i_type = '14' OR i_type = '15')\n" +
                "        ORDER BY i_date DESC\n" +
                "        LIMIT 1\n" +
                "    ";
        // There are no parameters, so nothing is bound and the same statement serves every re-run.
        final z_2 _statement = z_2.c(_sql, 0);
        return CoroutinesRoom.createFlow(__db, false, new String[] {"rec_table"}, new Callable<String>() {
            @Override
            @Nullable
            public String call() throws Exception {
                final Cursor _cursor = q3.b_2.c(InvoiceDaoImpl.accessDb(InvoiceDaoImpl.this), _statement, false, null);
                try {
                    final String _result;
                    // Two cases both emit null: no qualifying row, and a qualifying row whose
                    // i_inv_period is NULL. Collectors cannot tell them apart.
                    if (_cursor.moveToFirst()) {
                        // The query selects a single column, so its value is always at index 0.
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getString(0);
                        }
                    } else {
                        // An empty table, or a table with none of the listed types, ends here.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // As in observeInvoice, h() waits for finalize because each emission reuses
            // _statement.
            @Override
            public void finalize() {
                _statement.h();
            }
        });
    }

    /**
     * Binds three arguments into the statement behind accessUpdateNewStatusStatement and returns
     * the Integer produced by n0(). The true flag runs the call inside a transaction.
     */
    @Override
    @Nullable
    public Object updateNewStatus(final boolean isNewImport, @Nullable final String periodBeforeImport,
                                  @Nullable final String importBatchId, @NonNull final Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() throws Exception {
                final r3.k_2 _stmt = InvoiceDaoImpl.accessUpdateNewStatusStatement(InvoiceDaoImpl.this).b();
                // Argument positions 1, 2 and 3 must match the order of the placeholders in that
                // statement's SQL. The boolean is stored as 1 for true and 0 for false.
                int _argIndex = 1;
                // 將布林值轉為 Long
                _stmt.R0(_argIndex, isNewImport ? 1L : 0L);
                _argIndex = 2;
                // A null period or batch id binds SQL NULL instead of throwing, and the statement
                // runs anyway.
                if (periodBeforeImport == null) {
                    _stmt.R1(_argIndex);
                } else {
                    _stmt.b0(_argIndex, periodBeforeImport);
                }
                _argIndex = 3;
                if (importBatchId == null) {
                    _stmt.R1(_argIndex);
                } else {
                    _stmt.b0(_argIndex, importBatchId);
                }
                // The same order applies as in countInvoices. E() only on success, then i() and
                // h(_stmt) in finally whatever n0() does.
                InvoiceDaoImpl.accessDb(InvoiceDaoImpl.this).e();
                try {
                    final Integer _result = _stmt.n0();
                    InvoiceDaoImpl.accessDb(InvoiceDaoImpl.this).E();
                    return _result;
                } finally {
                    InvoiceDaoImpl.accessDb(InvoiceDaoImpl.this).i();
                    InvoiceDaoImpl.accessUpdateNewStatusStatement(InvoiceDaoImpl.this).h(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Binds recordType, fromPeriod and toPeriod at positions 1, 2 and 3, then runs the statement
     * inside a transaction. The returned Integer comes from n0().
     */
    @Override
    @Nullable
    public Object updatePeriod(@Nullable final String recordType, @Nullable final String fromPeriod,
                               @Nullable final String toPeriod, @NonNull final Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() throws Exception {
                final r3.k_2 _stmt = InvoiceDaoImpl.accessUpdatePeriodStatement(InvoiceDaoImpl.this).b();
                // The three arguments share the same String type. Swapping an index here compiles
                // cleanly but binds the wrong value to a placeholder, so the order must stay
                // aligned with the statement's SQL.
                int _argIndex = 1;
                if (recordType == null) {
                    _stmt.R1(_argIndex);
                } else {
                    _stmt.b0(_argIndex, recordType);
                }
                _argIndex = 2;
                if (fromPeriod == null) {
                    _stmt.R1(_argIndex);
                } else {
                    _stmt.b0(_argIndex, fromPeriod);
                }
                _argIndex = 3;
                if (toPeriod == null) {
                    _stmt.R1(_argIndex);
                } else {
                    _stmt.b0(_argIndex, toPeriod);
                }
                // E() is only reached when n0() succeeds. i() and the hand-back of _stmt in
                // finally run on every path, including when a bind or n0() throws.
                InvoiceDaoImpl.accessDb(InvoiceDaoImpl.this).e();
                try {
                    final Integer _result = _stmt.n0();
                    InvoiceDaoImpl.accessDb(InvoiceDaoImpl.this).E();
                    return _result;
                } finally {
                    InvoiceDaoImpl.accessDb(InvoiceDaoImpl.this).i();
                    InvoiceDaoImpl.accessUpdatePeriodStatement(InvoiceDaoImpl.this).h(_stmt);
                }
            }
        }, $completion);
    }
}
