package money.com.invoicemanager.core.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import data.converter.InstantConverter;
import data.converter.LocalDateConverter;
import data.converter.VerifyStatusConverter;
import invoice.resource.InvoiceEntity;

/**
 * Data access for `rec_table`. Writes go two ways. The entity adapters write all 34 columns of an
 * InvoiceEntity. The fixed SQL statements write a few columns and pick rows by `i_invoice`, most
 * of them also by `i_inv_period`.
 */
public final class InvoiceDaoImpl implements InvoiceDao {
    /**
     * Database that every adapter and shared statement below compiles against.
     */
    public final RoomDatabase __db;
    
    /**
     * Insert adapter that uses INSERT OR IGNORE, so a row that breaks a constraint is skipped
     * without an exception.
     */
    public final EntityInsertionAdapter<InvoiceEntity> __insertionAdapterOfInvoiceEntity;
    
    /**
     * Field initialisers run before the constructor body, so these converters exist before any
     * adapter's bind can call them.
     */
    public final LocalDateConverter __localDateConverter = new LocalDateConverter();
    
    public final InstantConverter __instantConverter = new InstantConverter();
    
    public final VerifyStatusConverter __verifyStatusConverter = new VerifyStatusConverter();
    
    /**
     * Full-row update adapter that matches on `_id`.
     */
    public final EntityDeletionOrUpdateAdapter<InvoiceEntity> __updateAdapterOfInvoiceEntity;
    
    public final SharedSQLiteStatement __preparedStmtOfInsertInvoice;
    
    public final SharedSQLiteStatement __preparedStmtOfUpdateSellerName;
    
    public final SharedSQLiteStatement __preparedStmtOfUpdateInvoiceInPeriod;
    
    public final SharedSQLiteStatement __preparedStmtOfUpdateInvoice;
    
    public final SharedSQLiteStatement __preparedStmtOfSetAllIsNew;
    
    public final SharedSQLiteStatement __preparedStmtOfUpdateEInvoiceJson;
    
    public final SharedSQLiteStatement __preparedStmtOfUpdateInvoiceId;
    
    public final SharedSQLiteStatement __preparedStmtOfSetIsNew;
    
    public final SharedSQLiteStatement __preparedStmtOfUpdatePeriod;
    
    public final SharedSQLiteStatement __preparedStmtOfUpdateExt1;
    
    public final SharedSQLiteStatement __preparedStmtOfUpdateType;
    
    public final SharedSQLiteStatement __preparedStmtOfResetUnverified;
    
    public final SharedSQLiteStatement __preparedStmtOfPermanentlyDeleteByInvoiceAndPeriod;
    
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    
    /**
     * Insert adapter paired with the update adapter for the upsert path.
     */
    public final EntityUpsertionAdapter<InvoiceEntity> __upsertionAdapterOfInvoiceEntity;
    
    /**
     * Only wires each adapter and statement to the database. SQL is compiled when a statement is
     * first acquired, not here.
     */
    public InvoiceDaoImpl(final RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfInvoiceEntity = new EntityInsertionAdapter<InvoiceEntity>(db) {
            @Override
            public String createQuery() {
                // OR IGNORE means a conflicting row is silently dropped, with no exception. The
                // placeholder order must match the column list exactly, and so must the bind
                // indexes below. A new column has to be added in the same position in all four
                // adapters.
                return "INSERT OR IGNORE INTO `rec_table` (`_id`,`i_money`,`i_date`,`i_remark`,`i_create`,`i_type`,`i_invoice`,`i_random_no`,`i_seller_name`,`i_inv_period`,`i_rev1`,`i_rev2`,`i_rev3`,`i_einvoice_json`,`i_carrier_id2`,`i_carrier_type`,`i_rev6`,`i_account`,`i_gps`,`i_item`,`i_kind`,`i_kinds`,`i_photo`,`i_rate`,`i_syncid`,`i_ext1`,`i_ext2`,`i_ext3`,`i_ext4`,`i_ext5`,`i_ext6`,`i_ext7`,`i_ext8`,`i_ext9`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final InvoiceEntity entity) {
                // A null id binds SQL NULL. What ends up in `_id` then depends on how the table
                // declares that column.
                if (entity.getInvoiceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getInvoiceId());
                }
                if (entity.getMoney() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getMoney());
                }
                final String _tmp;
                // A null date, or a null result from the converter, binds NULL. An empty string is
                // never written in place of NULL.
                _tmp = __localDateConverter.fromLocalDate(entity.getDate());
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
                // The creation instant is stored as the converter's string form, not as a number.
                _tmp_1 = __instantConverter.fromInstant(entity.getCreateTime());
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
                // The `i_rev1` column holds the entity's point value.
                if (entity.getPoint() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getPoint());
                }
                // The `i_rev2` column holds the entity's seller BAN value.
                if (entity.getSellerBan() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getSellerBan());
                }
                // The `i_rev3` column holds the entity's raw value.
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
                // `i_rev6` receives getIsNew's string exactly as it is. The CASE statements below
                // only ever store '1' or '0' in this column.
                if (entity.getIsNew() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getIsNew());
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
                // `i_ext2` is the only ext column that goes through a converter. The other ext
                // columns are stored as plain strings.
                final String _tmp_2 = __verifyStatusConverter.fromVerifyStatus(entity.getExt2());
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
        this.__updateAdapterOfInvoiceEntity = new EntityDeletionOrUpdateAdapter<InvoiceEntity>(db) {
            @Override
            public String createQuery() {
                // Positions 1 to 34 mirror the insert adapter. Position 35 is the WHERE key. OR
                // ABORT makes a constraint conflict fail the statement with an exception instead
                // of changing the row.
                return "UPDATE OR ABORT `rec_table` SET `_id` = ?,`i_money` = ?,`i_date` = ?,`i_remark` = ?,`i_create` = ?,`i_type` = ?,`i_invoice` = ?,`i_random_no` = ?,`i_seller_name` = ?,`i_inv_period` = ?,`i_rev1` = ?,`i_rev2` = ?,`i_rev3` = ?,`i_einvoice_json` = ?,`i_carrier_id2` = ?,`i_carrier_type` = ?,`i_rev6` = ?,`i_account` = ?,`i_gps` = ?,`i_item` = ?,`i_kind` = ?,`i_kinds` = ?,`i_photo` = ?,`i_rate` = ?,`i_syncid` = ?,`i_ext1` = ?,`i_ext2` = ?,`i_ext3` = ?,`i_ext4` = ?,`i_ext5` = ?,`i_ext6` = ?,`i_ext7` = ?,`i_ext8` = ?,`i_ext9` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final InvoiceEntity entity) {
                if (entity.getInvoiceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getInvoiceId());
                }
                if (entity.getMoney() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getMoney());
                }
                final String _tmp;
                _tmp = __localDateConverter.fromLocalDate(entity.getDate());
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
                _tmp_1 = __instantConverter.fromInstant(entity.getCreateTime());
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
                if (entity.getIsNew() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getIsNew());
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
                final String _tmp_2 = __verifyStatusConverter.fromVerifyStatus(entity.getExt2());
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
                // The id is bound a second time for the WHERE clause. A null id here matches no
                // row, because `_id = NULL` is never true in SQL. Such an update reports zero rows
                // changed.
                if (entity.getInvoiceId() == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindLong(35, entity.getInvoiceId());
                }
            }
        };
        this.__preparedStmtOfInsertInvoice = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Partial insert without `_id`. Columns left out of the list take their column
                // defaults. Callers bind in this order, which is not the entity order: money,
                // date, create, remark, type, invoice, random no, einvoice json, seller name,
                // period, rev2, rev3, carrier id2, carrier type, the isNew flag, rev1, ext1. With
                // no OR clause, a constraint conflict throws.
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
                // Binds seller name, then `i_rev1`, then invoice and period. A row with the same
                // invoice number in another period is left alone.
                final String _query = "UPDATE rec_table SET i_seller_name = ?, i_rev1 = ? WHERE i_invoice = ? AND i_inv_period = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateInvoiceInPeriod = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Ten SET values, then invoice and period. `i_type`, `i_create`, both carrier
                // columns and `i_rev6` keep their stored values.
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
                // Fourteen SET values, then the invoice number. There is no period filter, so
                // every row carrying this invoice number is overwritten, in every period.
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
                // No WHERE clause, so the flag is set to '1' or '0' on every row in the table.
                final String _query = "UPDATE rec_table SET i_rev6 = CASE WHEN ? THEN '1' ELSE '0' END";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateEInvoiceJson = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Binds the JSON, then invoice and period. If nothing matches, no row is changed
                // and no error is raised.
                final String _query = "UPDATE rec_table SET i_einvoice_json = ? WHERE i_invoice = ? AND i_inv_period = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateInvoiceId = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Binds the new number first, then the old one. Every row with the old number is
                // renamed, whatever its period.
                final String _query = "UPDATE rec_table SET i_invoice = ? WHERE i_invoice = ?";
                return _query;
            }
        };
        this.__preparedStmtOfSetIsNew = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Same boolean to '1'/'0' mapping as the isNew flag in the insert, limited to one
                // invoice in one period.
                final String _query = "UPDATE rec_table SET i_rev6 = CASE WHEN ? THEN '1' ELSE '0' END WHERE i_invoice = ? AND i_inv_period = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdatePeriod = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Binds the new period first, then the invoice and its current period. This moves
                // the row from the old period to the new one.
                final String _query = "UPDATE rec_table SET i_inv_period = ? WHERE i_invoice = ? AND i_inv_period = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateExt1 = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Binds the value, then invoice and period.
                final String _query = "UPDATE rec_table SET i_ext1 = ? WHERE i_invoice = ? AND i_inv_period = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateType = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Binds the new type, then invoice and period.
                final String _query = "UPDATE rec_table SET i_type = ? WHERE i_invoice = ? AND i_inv_period = ?";
                return _query;
            }
        };
        this.__preparedStmtOfResetUnverified = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Within one period, rows whose type is the text '9' or '10' go back to '0'. Other
                // types and other periods are untouched.
                final String _query = "UPDATE rec_table SET i_type = '0' WHERE i_inv_period = ? AND (i_type = '9' OR i_type = '10')";
                return _query;
            }
        };
        this.__preparedStmtOfPermanentlyDeleteByInvoiceAndPeriod = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // `? = i_invoice` means the same as `i_invoice = ?`. Invoice is bound first, then
                // period. The row is removed, not flagged.
                final String _query = "DELETE FROM rec_table WHERE ? = i_invoice AND i_inv_period = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Removes every row in the table.
                final String _query = "DELETE FROM rec_table";
                return _query;
            }
        };
        // Plain insert, falling back to an update by _id when the row already exists
        this.__upsertionAdapterOfInvoiceEntity = new EntityUpsertionAdapter<InvoiceEntity>(new EntityInsertionAdapter<InvoiceEntity>(db) {
            @Override
            public String createQuery() {
                // This must stay a plain INSERT. The upsert adapter only falls back to the update
                // when the insert throws a uniqueness error. An OR IGNORE insert would swallow the
                // conflict, and the row would never be updated.
                return "INSERT INTO `rec_table` (`_id`,`i_money`,`i_date`,`i_remark`,`i_create`,`i_type`,`i_invoice`,`i_random_no`,`i_seller_name`,`i_inv_period`,`i_rev1`,`i_rev2`,`i_rev3`,`i_einvoice_json`,`i_carrier_id2`,`i_carrier_type`,`i_rev6`,`i_account`,`i_gps`,`i_item`,`i_kind`,`i_kinds`,`i_photo`,`i_rate`,`i_syncid`,`i_ext1`,`i_ext2`,`i_ext3`,`i_ext4`,`i_ext5`,`i_ext6`,`i_ext7`,`i_ext8`,`i_ext9`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final InvoiceEntity entity) {
                if (entity.getInvoiceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getInvoiceId());
                }
                if (entity.getMoney() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getMoney());
                }
                final String _tmp;
                _tmp = __localDateConverter.fromLocalDate(entity.getDate());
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
                _tmp_1 = __instantConverter.fromInstant(entity.getCreateTime());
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
                if (entity.getIsNew() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getIsNew());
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
                final String _tmp_2 = __verifyStatusConverter.fromVerifyStatus(entity.getExt2());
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
                // No OR clause, so SQLite's default ABORT applies. This matches the standalone
                // update adapter. The fallback matches only on `_id`. An entity with a null id
                // that conflicts on some other unique column therefore finds no row to update.
                return "UPDATE `rec_table` SET `_id` = ?,`i_money` = ?,`i_date` = ?,`i_remark` = ?,`i_create` = ?,`i_type` = ?,`i_invoice` = ?,`i_random_no` = ?,`i_seller_name` = ?,`i_inv_period` = ?,`i_rev1` = ?,`i_rev2` = ?,`i_rev3` = ?,`i_einvoice_json` = ?,`i_carrier_id2` = ?,`i_carrier_type` = ?,`i_rev6` = ?,`i_account` = ?,`i_gps` = ?,`i_item` = ?,`i_kind` = ?,`i_kinds` = ?,`i_photo` = ?,`i_rate` = ?,`i_syncid` = ?,`i_ext1` = ?,`i_ext2` = ?,`i_ext3` = ?,`i_ext4` = ?,`i_ext5` = ?,`i_ext6` = ?,`i_ext7` = ?,`i_ext8` = ?,`i_ext9` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final InvoiceEntity entity) {
                if (entity.getInvoiceId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getInvoiceId());
                }
                if (entity.getMoney() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getMoney());
                }
                final String _tmp;
                _tmp = __localDateConverter.fromLocalDate(entity.getDate());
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
                _tmp_1 = __instantConverter.fromInstant(entity.getCreateTime());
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
                if (entity.getIsNew() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getIsNew());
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
                final String _tmp_2 = __verifyStatusConverter.fromVerifyStatus(entity.getExt2());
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
                // Second id binding for the WHERE clause. As in the standalone update, a null id
                // matches nothing.
                if (entity.getInvoiceId() == null) {
                    statement.bindNull(35);
                } else {
                    statement.bindLong(35, entity.getInvoiceId());
                }
            }
        });
    }
}
