package money.com.invoicemanager.core.database.dao;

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

import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import data.converter.LocalDateConverter;
import data.converter.VerifyStatusConverter;
import entity.InvoiceDetailItem;
import invoice.resource.InvoiceEntity;
import entity.InvoiceListItem;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import money.com.invoicemanager.core.model.invoice.InvoiceVerifyStatus;

/**
 * Reads and updates rows of rec_table for the invoice screens. Query results are mapped onto the
 * item types either by fixed column position or by column name. The two converter fields turn
 * stored text into LocalDate and InvoiceVerifyStatus values.
 */
public final class InvoiceDaoImpl implements InvoiceDao {
  public final LocalDateConverter localDateConverter = new LocalDateConverter();

  public final VerifyStatusConverter verifyStatusConverter = new VerifyStatusConverter();

  public final RoomDatabase __db;

  public final EntityInsertionAdapter<InvoiceEntity> __insertionAdapterOfInvoiceEntity;

  public final SharedSQLiteStatement __preparedStatement;

  public final SharedSQLiteStatement __otherPreparedStatement;

  /**
   * Emits the invoices of one period that match the optional keyword, provider and carrier type
   * filters, newest i_date first. It emits again whenever rec_table changes.
   */
  @Override
  public Flow<List<InvoiceDetailItem>> observeSearchResults(
      final String period, final String keyword,
      final String provider, final String carrierType) {
    // Each optional filter is a CASE. A non-empty value applies its condition. An empty string
    // falls to "? = ?", which compares the value with itself and so lets every row through. A null
    // filter makes both LENGTH and the comparison NULL, so no row passes; pass "" rather than null
    // to skip a filter. A null period matches no row either. A keyword such as "ab" becomes the
    // pattern "%ab%", matching it anywhere in the seller name, the e-invoice JSON or i_ext1. A %
    // or _ inside the keyword acts as a wildcard.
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
    // There are 15 placeholders: 1 for period and 6 for keyword (LENGTH, three LIKE patterns, both
    // sides of the ELSE). Provider and carrierType take 4 each (LENGTH, the column test, both
    // sides of the ELSE). Adding or moving a "?" in the SQL shifts every later index below.
    final int _argCount = 15;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (period == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, period);
    }
    // Indices 2 to 7 all carry the keyword, in the order its placeholders appear.
    _argIndex = 2;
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
    // Indices 8 to 11 carry the provider, which is compared with i_carrier_id2 for equality.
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
    // Indices 12 to 15 carry the carrier type, which is compared with i_carrier_type for equality.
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
    // The flow watches rec_table only, so writes to other tables never re-run this query. The same
    // bound statement is reused for every emission, so the callable must not release it after a
    // run.
    return CoroutinesRoom.Companion.createFlow(__db, false, new String[] {"rec_table"}, new Callable<List<InvoiceDetailItem>>() {
      @Override
      public List<InvoiceDetailItem> call() {
        final Cursor _cursor = DBUtil.query(InvoiceDaoImpl.getDatabase(InvoiceDaoImpl.this), _statement, false, null);
        try {
          // The list is sized from the row count so it does not grow while rows are read.
          final List<InvoiceDetailItem> _result = new ArrayList<InvoiceDetailItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final InvoiceDetailItem _item;
            final Long _tmpId;
            // Column positions 0 to 11 follow the SELECT list order. Reordering or inserting a
            // selected column means renumbering every read below.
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
            // The stored date text is turned into a LocalDate here. ORDER BY sorts the raw text,
            // not this value.
            final LocalDate _tmpDate = InvoiceDaoImpl.getLocalDateConverter(InvoiceDaoImpl.this).parseDate(_tmp);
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
            _item = new InvoiceDetailItem(_tmpId,_tmpMoney,_tmpDate,_tmpType,_tmpInvoice,_tmpRandomNo,_tmpSellerName,_tmpPeriod,_tmpEInvoiceJson,_tmpCarrierId2,_tmpExt1,_tmpExt3);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including a failed row mapping, so each emission
          // frees its own cursor.
          _cursor.close();
        }
      }

      // The statement lives as long as the flow's callable. It goes back to the pool only when
      // that object is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Uses the same filters, placeholders, binding rules and ordering as observeSearchResults. It
   * selects remark, carrier type and rev6 for the list view instead of period and ext3. Keep both
   * SQL texts in step when changing a filter.
   */
  @Override
  public Flow<List<InvoiceListItem>> observeSearchSummaries(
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
    final int _argCount = 15;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.Companion.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (period == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, period);
    }
    _argIndex = 2;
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
    return CoroutinesRoom.Companion.createFlow(__db, false, new String[] {"rec_table"}, new Callable<List<InvoiceListItem>>() {
      @Override
      public List<InvoiceListItem> call() {
        final Cursor _cursor = DBUtil.query(InvoiceDaoImpl.getDatabase(InvoiceDaoImpl.this), _statement, false, null);
        try {
          // These are fixed positions matching the SELECT list, from 0 for _id through 12 for
          // i_ext1.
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
          final List<InvoiceListItem> _result = new ArrayList<InvoiceListItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final InvoiceListItem _item;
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
            final LocalDate _tmpDate = InvoiceDaoImpl.getLocalDateConverter(InvoiceDaoImpl.this).parseDate(_tmp);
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
            // The i_rev6 integer becomes isNew: 0 gives false and any other value gives true.
            // findByNumber reads the same column as text.
            final boolean _tmpIsNew;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRev6);
            _tmpIsNew = _tmp_1 != 0;
            final String _tmpExt1;
            if (_cursor.isNull(_cursorIndexOfExt1)) {
              _tmpExt1 = null;
            } else {
              _tmpExt1 = _cursor.getString(_cursorIndexOfExt1);
            }
            _item = new InvoiceListItem(_tmpId,_tmpMoney,_tmpDate,_tmpRemark,_tmpType,_tmpInvoice,_tmpRandomNo,_tmpSellerName,_tmpEInvoiceJson,_tmpCarrierId2,_tmpCarrierType,_tmpIsNew,_tmpExt1);
            _result.add(_item);
          }
          return _result;
        } finally {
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
   * Overwrites fifteen columns in one write and resolves to the count from executeUpdateDelete,
   * the number of rows changed. As a suspend function seen from Java, it returns either that
   * Integer or the coroutine suspension marker.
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
    // The true flag runs the work as a transaction on Room's transaction executor.
    return CoroutinesRoom.Companion.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() {
        // The statement is borrowed from a shared prepared statement. It must be handed back
        // through release in the finally below so the next caller can reuse it.
        final SupportSQLiteStatement _stmt = InvoiceDaoImpl.getUpdateInvoiceFieldsStatement(InvoiceDaoImpl.this).acquire();
        // Binding positions must follow the placeholder order of the shared statement's SQL, not
        // the parameter order of this method. A null argument is bound as SQL NULL and so clears
        // that column.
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
        _argIndex = 15;
        if (rev3 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, rev3);
        }
        // The update commits only if setTransactionSuccessful is reached. An exception from
        // executeUpdateDelete leaves the transaction unmarked, and endTransaction then rolls it
        // back.
        InvoiceDaoImpl.getDatabase(InvoiceDaoImpl.this).beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          InvoiceDaoImpl.getDatabase(InvoiceDaoImpl.this).setTransactionSuccessful();
          return _result;
        } finally {
          // The transaction ends before the statement is released, on success and on failure
          // alike.
          InvoiceDaoImpl.getDatabase(InvoiceDaoImpl.this).endTransaction();
          InvoiceDaoImpl.getUpdateInvoiceFieldsStatement(InvoiceDaoImpl.this).release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * Resolves to the row whose i_invoice equals the given number, or null when there is none. A
   * null number binds NULL, which "=" never matches, so the result is then null.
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
    // The false flag makes this a single read outside any transaction.
    return CoroutinesRoom.Companion.execute(__db, false, _cancellationSignal, new Callable<InvoiceEntity>() {
      @Override
      public InvoiceEntity call() {
        final Cursor _cursor = DBUtil.query(InvoiceDaoImpl.getDatabase(InvoiceDaoImpl.this), _statement, false, null);
        try {
          // SELECT * gives no fixed column order, so each column is found by name. A missing
          // column throws here instead of reading the wrong field.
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
          // Only the first row is used. When invoice numbers repeat, which row comes first is not
          // fixed, because the query has no ORDER BY.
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
            final LocalDate _tmpDate = InvoiceDaoImpl.getLocalDateConverter(InvoiceDaoImpl.this).parseDate(_tmp);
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
            // The creation time text is converted to an Instant.
            final Instant _tmpCreate = InvoiceDaoImpl.getInstantConverter(InvoiceDaoImpl.this).parseInstant(_tmp_1);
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
            // Read as text here, unlike observeSearchSummaries, which reads this column as an
            // integer flag.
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
            // The raw ext2 text, null included, goes straight to the converter to become an
            // InvoiceVerifyStatus.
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
            _result = new InvoiceEntity(_tmpId,_tmpMoney,_tmpDate,_tmpRemark,_tmpCreate,_tmpType,_tmpInvoice,_tmpRandomNo,_tmpSellerName,_tmpInvPeriod,_tmpRev1,_tmpRev2,_tmpRev3,_tmpEInvoiceJson,_tmpCarrierId2,_tmpCarrierType,_tmpRev6,_tmpAccount,_tmpGps,_tmpItem,_tmpKind,_tmpKinds,_tmpPhoto,_tmpRate,_tmpSyncId,_tmpExt1,_tmpExt2,_tmpExt3,_tmpExt4,_tmpExt5,_tmpExt6,_tmpExt7,_tmpExt8,_tmpExt9);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // This is a one-shot query. The cursor is closed and the pooled statement returned after
          // the single read, whether mapping succeeded or threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
