package money.com.invoicemanager.core.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.l_2;
import androidx.room.z_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import money.com.invoicemanager.core.model.invoice.InvoiceVerifyStatus;
import invoice.resource.InvoiceEntity;

import data.converter.LocalDateConverter;
import data.converter.VerifyStatusConverter;

/**
 * Reads and updates rows of rec_table and maps them to InvoiceEntity. The converter instances are
 * created once per DAO and shared by every query it runs.
 */
public final class InvoiceDaoImpl implements InvoiceDao {
    public final LocalDateConverter localDateConverter = new LocalDateConverter();

    public final VerifyStatusConverter statusConverter = new VerifyStatusConverter();

    public final RoomDatabase database;

    public final l_2<InvoiceEntity> invoiceAdapter;

    public final SharedSQLiteStatement updateStatement;

    public final SharedSQLiteStatement deleteStatement;

    @Override
    public Object updateEInvoiceJson(final String eInvoiceJson, final String carrierId2, final String carrierType,
            Continuation<? super Integer> continuation) {
        return CoroutinesRoom.c(database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                // Placeholders are filled by position: position 1 gets the JSON, 2 the carrier id,
                // 3 the carrier type. Reordering or renaming these parameters must keep that
                // mapping.
                final r3.k_2 _stmt = getResetStatement(InvoiceDaoImpl.this).b();
                int _argIndex = 1;
                if (eInvoiceJson == null) {
                    _stmt.R1(_argIndex);
                } else {
                    _stmt.b0(_argIndex, eInvoiceJson);
                }
                _argIndex = 2;
                if (carrierId2 == null) {
                    _stmt.R1(_argIndex);
                } else {
                    _stmt.b0(_argIndex, carrierId2);
                }
                _argIndex = 3;
                if (carrierType == null) {
                    _stmt.R1(_argIndex);
                } else {
                    _stmt.b0(_argIndex, carrierType);
                }
                // This call comes after every argument is bound and before execution, and it is
                // paired with the call in the finally block.
                getDatabase(InvoiceDaoImpl.this).e();
                try {
                    final Integer _result = _stmt.n0();
                    // This is reached only when execution did not throw. The finally block below
                    // runs in both cases.
                    getDatabase(InvoiceDaoImpl.this).E();
                    return _result;
                } finally {
                    getDatabase(InvoiceDaoImpl.this).i();
                    // The statement is handed back to the same accessor it was taken from. Keep
                    // the two accessor calls matched if the statement source changes.
                    getResetStatement(InvoiceDaoImpl.this).h(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object getPeriodInvoices(final String invoicePeriod,
            Continuation<? super List<InvoiceEntity>> continuation) {
        // Rows are grouped by i_type in descending order, with the newest i_date first within each
        // type. i_date is compared as stored, so the order is chronological only if the stored
        // text sorts that way.
        final String _sql = "SELECT * FROM rec_table WHERE i_inv_period = ? ORDER BY i_type DESC, i_date DESC";
        // Arguments are bound here on the calling thread, before the query body runs. The
        // parameters are final, so the body sees exactly these values.
        final z_2 _statement = z_2.c(_sql, 1);
        int _argIndex = 1;
        if (invoicePeriod == null) {
            _statement.R1(_argIndex);
        } else {
            _statement.b0(_argIndex, invoicePeriod);
        }
        final CancellationSignal _cancellationSignal = q3.b_2.a();
        return CoroutinesRoom.b(database, false, _cancellationSignal, new Callable<List<InvoiceEntity>>() {
            @Override
            public List<InvoiceEntity> call() {
                final Cursor _cursor = q3.b_2.c(getDatabase(InvoiceDaoImpl.this), _statement, false, null);
                try {
                    // These indices are computed once, before the row loop, and reused for every
                    // row.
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
                    // The list is sized from the row count so it does not regrow while filling. A
                    // period with no rows yields an empty list, never null.
                    final List<InvoiceEntity> _result = new ArrayList<InvoiceEntity>(_cursor.getCount());
                    // Rows arrive in the ORDER BY order and are appended in that order, so the
                    // returned list keeps it.
                    while (_cursor.moveToNext()) {
                        final InvoiceEntity _item;
                        // The id is checked for NULL before reading because Android's
                        // Cursor.getLong may return 0 for a NULL value. That 0 could not be told
                        // apart from a real id of 0.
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
                        // The converter is called even when the stored date is NULL, so it must
                        // accept null. The same holds for the create time and verify status
                        // conversions below.
                        _tmpDate = getLocalDateConverter(InvoiceDaoImpl.this).b(_tmp);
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
                        // The create column is read as text and turned into an Instant here, so it
                        // is stored as a string, not a number.
                        _tmpCreate = getInstantConverter(InvoiceDaoImpl.this).b(_tmp_1);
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
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfExt2)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfExt2);
                        }
                        // The i_ext2 column is not passed through raw. Its text becomes an
                        // InvoiceVerifyStatus, so the entity's slot after ext1 holds that status
                        // type and not a String. The converter receives null whenever the column
                        // is NULL.
                        final InvoiceVerifyStatus _tmpVerifyStatus;
                        _tmpVerifyStatus = getVerifyStatusConverter(InvoiceDaoImpl.this).b(_tmp_2);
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
                        // Arguments are positional and must follow InvoiceEntity's constructor
                        // order exactly. All but the id, date, create time and verify status are
                        // Strings, so swapping two String columns still compiles and silently puts
                        // values in the wrong fields.
                        _item = new InvoiceEntity(_tmpId,_tmpMoney,_tmpDate,_tmpRemark,_tmpCreate,_tmpType,_tmpInvoice,_tmpRandomNo,_tmpSellerName,_tmpInvPeriod,_tmpRev1,_tmpRev2,_tmpRev3,_tmpEInvoiceJson,_tmpCarrierId2,_tmpCarrierType,_tmpRev6,_tmpAccount,_tmpGps,_tmpItem,_tmpKind,_tmpKinds,_tmpPhoto,_tmpRate,_tmpSyncid,_tmpExt1,_tmpVerifyStatus,_tmpExt3,_tmpExt4,_tmpExt5,_tmpExt6,_tmpExt7,_tmpExt8,_tmpExt9);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.h();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateInvoiceNumber(final String invoiceNumber, final String randomNum,
            Continuation<? super Integer> continuation) {
        return CoroutinesRoom.c(database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                // Position 1 gets the invoice number and position 2 the random number.
                final r3.k_2 _stmt = getDeleteAllStatement(InvoiceDaoImpl.this).b();
                int _argIndex = 1;
                if (invoiceNumber == null) {
                    _stmt.R1(_argIndex);
                } else {
                    _stmt.b0(_argIndex, invoiceNumber);
                }
                _argIndex = 2;
                if (randomNum == null) {
                    _stmt.R1(_argIndex);
                } else {
                    _stmt.b0(_argIndex, randomNum);
                }
                getDatabase(InvoiceDaoImpl.this).e();
                try {
                    final Integer _result = _stmt.n0();
                    getDatabase(InvoiceDaoImpl.this).E();
                    return _result;
                } finally {
                    getDatabase(InvoiceDaoImpl.this).i();
                    // The statement goes back to the same accessor it came from, after the paired
                    // database call above.
                    getDeleteAllStatement(InvoiceDaoImpl.this).h(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object getInvoice(final String invoiceNumber, final String invoicePeriod, final Continuation<? super InvoiceEntity> continuation) {
        // Both conditions must hold, so a row is found only when the number and the period match
        // together.
        final String _sql = "SELECT * FROM rec_table WHERE i_invoice = ? AND i_inv_period = ?";
        final z_2 _statement = z_2.c(_sql, 2);
        // A missing invoice number and a missing period each take the first branch of their own
        // check. The two positions are bound independently.
        int _argIndex = 1;
        if (invoiceNumber == null) _statement.R1(_argIndex);
        else _statement.b0(_argIndex, invoiceNumber);
        _argIndex = 2;
        if (invoicePeriod == null) _statement.R1(_argIndex);
        else _statement.b0(_argIndex, invoicePeriod);
        final CancellationSignal _cancellationSignal = q3.b_2.a();
        return CoroutinesRoom.b(database, false, _cancellationSignal, new Callable<InvoiceEntity>() {
            @Override
            public InvoiceEntity call() {
                final Cursor _cursor = q3.b_2.c(getDatabase(InvoiceDaoImpl.this), _statement, false, null);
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
                    // Only the first matching row is read. If several rows share the same invoice
                    // number and period, the rest are ignored. Because the query has no ORDER BY,
                    // which of them comes first is not fixed. When nothing matches, the result is
                    // null.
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
                        _tmpDate = getLocalDateConverter(InvoiceDaoImpl.this).b(_tmp);
                        final String _tmpRemark;
                        if (_cursor.isNull(_cursorIndexOfRemark)) _tmpRemark = null;
                        else _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfCreate)) _tmp_1 = null;
                        else _tmp_1 = _cursor.getString(_cursorIndexOfCreate);
                        final java.time.Instant _tmpCreate;
                        _tmpCreate = getInstantConverter(InvoiceDaoImpl.this).b(_tmp_1);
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
                        _tmpVerifyStatus = getVerifyStatusConverter(InvoiceDaoImpl.this).b(_tmp_2);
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
                        _result = new InvoiceEntity(_tmpId,_tmpMoney,_tmpDate,_tmpRemark,_tmpCreate,_tmpType,_tmpInvoice,_tmpRandomNo,_tmpSellerName,_tmpInvPeriod,_tmpRev1,_tmpRev2,_tmpRev3,_tmpEInvoiceJson,_tmpCarrierId2,_tmpCarrierType,_tmpRev6,_tmpAccount,_tmpGps,_tmpItem,_tmpKind,_tmpKinds,_tmpPhoto,_tmpRate,_tmpSyncid,_tmpExt1,_tmpVerifyStatus,_tmpExt3,_tmpExt4,_tmpExt5,_tmpExt6,_tmpExt7,_tmpExt8,_tmpExt9);
                    } else {
                         _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.h();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateSellerAndPoint(final String sellerName, final String point, final String invoiceNumber,
            final String invoicePeriod, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.c(database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                // Positions 1 to 4 receive the seller name, point, invoice number and period, in
                // that order.
                final r3.k_2 _stmt = getClearStatement(InvoiceDaoImpl.this).b();
                int _argIndex = 1;
                if (sellerName == null) {
                    _stmt.R1(_argIndex);
                } else {
                    _stmt.b0(_argIndex, sellerName);
                }
                _argIndex = 2;
                if (point == null) {
                    _stmt.R1(_argIndex);
                } else {
                    _stmt.b0(_argIndex, point);
                }
                _argIndex = 3;
                if (invoiceNumber == null) {
                    _stmt.R1(_argIndex);
                } else {
                    _stmt.b0(_argIndex, invoiceNumber);
                }
                _argIndex = 4;
                if (invoicePeriod == null) {
                    _stmt.R1(_argIndex);
                } else {
                    _stmt.b0(_argIndex, invoicePeriod);
                }
                getDatabase(InvoiceDaoImpl.this).e();
                try {
                    final Integer _result = _stmt.n0();
                    // This is reached only when execution did not throw. The finally block
                    // releases the database call and the statement either way.
                    getDatabase(InvoiceDaoImpl.this).E();
                    return _result;
                } finally {
                    getDatabase(InvoiceDaoImpl.this).i();
                    getClearStatement(InvoiceDaoImpl.this).h(_stmt);
                }
            }
        }, continuation);
    }

    // Counts invoices whose random number is the placeholder '0000'.
    @Override
    public Object countZeroRandomNoInvoices(Continuation<? super Integer> continuation) {
        // The match is an exact comparison against that literal, so values such as '0' or '000'
        // are not counted.
        final String _sql = "SELECT COUNT(*) FROM rec_table WHERE i_random_no = '0000'";
        final z_2 _statement = z_2.c(_sql, 0);
        final CancellationSignal _cancellationSignal = q3.b_2.a();
        return CoroutinesRoom.b(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = q3.b_2.c(getDatabase(InvoiceDaoImpl.this), _statement, false, null);
                try {
                    final Integer _result;
                    // COUNT(*) without GROUP BY yields exactly one row, so the else branch only
                    // guards an empty cursor and reports 0.
                    if (_cursor.moveToFirst()) {
                        final int _tmp;
                        // Column 0 is the only column in the result, the count itself.
                        _tmp = _cursor.getInt(0);
                        _result = _tmp;
                    } else {
                        _result = 0;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.h();
                }
            }
        }, continuation);
    }
}
