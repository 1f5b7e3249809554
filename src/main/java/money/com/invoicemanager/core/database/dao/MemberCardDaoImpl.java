package money.com.invoicemanager.core.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import q3.a_2;
import q3.b_2;

import r3.k_2;

import invoice.resource.MemberCardEntity;

/**
 * Room data access object for the `memberCard` table. It keeps one adapter or statement per kind
 * of write and builds each of them once, in the constructor.
 */
public final class MemberCardDaoImpl implements MemberCardDao {
    public final RoomDatabase database;
    public final EntityDeletionOrUpdateAdapter<MemberCardEntity> deleteAdapter;
    public final SharedSQLiteStatement deleteAllStatement;
    public final EntityInsertionAdapter<MemberCardEntity> insertAdapter;
    public final EntityUpsertionAdapter<MemberCardEntity> upsertAdapter;

    /**
     * All four writers name the same ten columns in the same order. A column added to the table
     * must be added to every query string and every bind method at the matching position.
     */
    public MemberCardDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new EntityInsertionAdapter<MemberCardEntity>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means a card whose `uuid` already exists replaces the stored
                // row instead of failing. insertAllCards depends on this, so a batch that repeats
                // a stored uuid overwrites it.
                return "INSERT OR REPLACE INTO `memberCard` (`uuid`,`barcode`,`title`,`name`,`color`,`bigIconUrl`,`smallIconUrl`,`parentBan`,`barcodeFormat`,`isLove`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            // Bind positions are 1-based and follow the column list above. For example, position 8
            // is `parentBan` and position 10 is `isLove`.
            @Override
            public void bind(k_2 statement, MemberCardEntity entity) {
                // Each nullable string field takes one of two branches, chosen by whether the
                // getter returned null. The same pattern repeats for positions 2 to 8.
                if (entity.getUuid() == null) {
                    statement.R1(1);
                } else {
                    statement.b0(1, entity.getUuid());
                }
                if (entity.getBarcode() == null) {
                    statement.R1(2);
                } else {
                    statement.b0(2, entity.getBarcode());
                }
                if (entity.getTitle() == null) {
                    statement.R1(3);
                } else {
                    statement.b0(3, entity.getTitle());
                }
                if (entity.getName() == null) {
                    statement.R1(4);
                } else {
                    statement.b0(4, entity.getName());
                }
                if (entity.getColor() == null) {
                    statement.R1(5);
                } else {
                    statement.b0(5, entity.getColor());
                }
                if (entity.getBigIconUrl() == null) {
                    statement.R1(6);
                } else {
                    statement.b0(6, entity.getBigIconUrl());
                }
                if (entity.getSmallIconUrl() == null) {
                    statement.R1(7);
                } else {
                    statement.b0(7, entity.getSmallIconUrl());
                }
                if (entity.getParentBan() == null) {
                    statement.R1(8);
                } else {
                    statement.b0(8, entity.getParentBan());
                }
                // `barcodeFormat` has no null branch, so the entity always supplies a numeric
                // value here.
                statement.R0(9, entity.getBarcodeFormat());
                // The boolean is stored as 1 or 0, because SQLite has no boolean type.
                statement.R0(10, entity.isLove() ? 1L : 0L);
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<MemberCardEntity>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched by `uuid` only, so the other fields of the passed entity are
                // ignored. In SQL, `uuid = NULL` is never true, so an entity with a null uuid
                // deletes nothing.
                return "DELETE FROM `memberCard` WHERE `uuid` = ?";
            }

            @Override
            public void bind(k_2 statement, MemberCardEntity entity) {
                if (entity.getUuid() == null) {
                    statement.R1(1);
                } else {
                    statement.b0(1, entity.getUuid());
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so it empties the whole table.
                return "DELETE FROM memberCard";
            }
        };
        // insertCard goes through this pair. The insert half is a plain INSERT, and the update
        // half rewrites the row that matches on `uuid`.
        this.upsertAdapter = new EntityUpsertionAdapter<>(new EntityInsertionAdapter<MemberCardEntity>(__db) {
            @Override
            public String createQuery() {
                // Unlike insertAdapter, this uses no OR REPLACE. The row is therefore never
                // deleted and re-inserted, and a uuid clash is left to the update half of the
                // pair.
                return "INSERT INTO `memberCard` (`uuid`,`barcode`,`title`,`name`,`color`,`bigIconUrl`,`smallIconUrl`,`parentBan`,`barcodeFormat`,`isLove`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(k_2 statement, MemberCardEntity entity) {
                if (entity.getUuid() == null) {
                    statement.R1(1);
                } else {
                    statement.b0(1, entity.getUuid());
                }
                if (entity.getBarcode() == null) {
                    statement.R1(2);
                } else {
                    statement.b0(2, entity.getBarcode());
                }
                if (entity.getTitle() == null) {
                    statement.R1(3);
                } else {
                    statement.b0(3, entity.getTitle());
                }
                if (entity.getName() == null) {
                    statement.R1(4);
                } else {
                    statement.b0(4, entity.getName());
                }
                if (entity.getColor() == null) {
                    statement.R1(5);
                } else {
                    statement.b0(5, entity.getColor());
                }
                if (entity.getBigIconUrl() == null) {
                    statement.R1(6);
                } else {
                    statement.b0(6, entity.getBigIconUrl());
                }
                if (entity.getSmallIconUrl() == null) {
                    statement.R1(7);
                } else {
                    statement.b0(7, entity.getSmallIconUrl());
                }
                if (entity.getParentBan() == null) {
                    statement.R1(8);
                } else {
                    statement.b0(8, entity.getParentBan());
                }
                statement.R0(9, entity.getBarcodeFormat());
                statement.R0(10, entity.isLove() ? 1L : 0L);
            }
        }, new EntityDeletionOrUpdateAdapter<MemberCardEntity>(__db) {
            @Override
            public String createQuery() {
                // The same uuid fills both the SET value (position 1) and the WHERE value
                // (position 11), so this update never changes a row's key.
                return "UPDATE `memberCard` SET `uuid` = ?,`barcode` = ?,`title` = ?,`name` = ?,`color` = ?,`bigIconUrl` = ?,`smallIconUrl` = ?,`parentBan` = ?,`barcodeFormat` = ?,`isLove` = ? WHERE `uuid` = ?";
            }

            @Override
            public void bind(k_2 statement, MemberCardEntity entity) {
                if (entity.getUuid() == null) {
                    statement.R1(1);
                } else {
                    statement.b0(1, entity.getUuid());
                }
                if (entity.getBarcode() == null) {
                    statement.R1(2);
                } else {
                    statement.b0(2, entity.getBarcode());
                }
                if (entity.getTitle() == null) {
                    statement.R1(3);
                } else {
                    statement.b0(3, entity.getTitle());
                }
                if (entity.getName() == null) {
                    statement.R1(4);
                } else {
                    statement.b0(4, entity.getName());
                }
                if (entity.getColor() == null) {
                    statement.R1(5);
                } else {
                    statement.b0(5, entity.getColor());
                }
                if (entity.getBigIconUrl() == null) {
                    statement.R1(6);
                } else {
                    statement.b0(6, entity.getBigIconUrl());
                }
                if (entity.getSmallIconUrl() == null) {
                    statement.R1(7);
                } else {
                    statement.b0(7, entity.getSmallIconUrl());
                }
                if (entity.getParentBan() == null) {
                    statement.R1(8);
                } else {
                    statement.b0(8, entity.getParentBan());
                }
                statement.R0(9, entity.getBarcodeFormat());
                statement.R0(10, entity.isLove() ? 1L : 0L);
                // Position 11 is the WHERE parameter. A null uuid matches no row, because `uuid =
                // NULL` is never true.
                if (entity.getUuid() == null) {
                    statement.R1(11);
                } else {
                    statement.b0(11, entity.getUuid());
                }
            }
        });
    }

    /**
     * Every column is a plain string, int or boolean, so no type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * The lambda in deleteCards calls this method so that it can reach the interface's default
     * implementation.
     */
    private Object runDeleteAllAndInsert(List list, Continuation continuation) {
        return MemberCardDao.DefaultImpls.deleteAllAndInsert(this, list, continuation);
    }

    @Override
    public Object getAllCards(Continuation<? super List<MemberCardEntity>> $completion) {
        // The query has no arguments, which is why 0 is passed as the argument count.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM memberCard", 0);
        CancellationSignal _cancellationSignal = b_2.a();
        return CoroutinesRoom.b(this.database, false, _cancellationSignal, new Callable<List<MemberCardEntity>>() {
            @Override
            public List<MemberCardEntity> call() {
                List<MemberCardEntity> _result;
                Cursor _cursor = b_2.c(MemberCardDaoImpl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfUuid = a_2.e(_cursor, "uuid");
                    int _cursorIndexOfBarcode = a_2.e(_cursor, "barcode");
                    int _cursorIndexOfTitle = a_2.e(_cursor, "title");
                    int _cursorIndexOfName = a_2.e(_cursor, "name");
                    int _cursorIndexOfColor = a_2.e(_cursor, "color");
                    int _cursorIndexOfBigIconUrl = a_2.e(_cursor, "bigIconUrl");
                    int _cursorIndexOfSmallIconUrl = a_2.e(_cursor, "smallIconUrl");
                    int _cursorIndexOfParentBan = a_2.e(_cursor, "parentBan");
                    int _cursorIndexOfBarcodeFormat = a_2.e(_cursor, "barcodeFormat");
                    int _cursorIndexOfIsLove = a_2.e(_cursor, "isLove");
                    // Sized to the row count so the list does not grow while rows are added. An
                    // empty table gives an empty list, never null.
                    ArrayList _result2 = new ArrayList(_cursor.getCount());
                    while (true) {
                        int _cursorIndexOfName2 = _cursorIndexOfName;
                        if (!_cursor.moveToNext()) {
                            break;
                        }
                        String _tmpUuid = _cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid);
                        String _tmpBarcode = _cursor.isNull(_cursorIndexOfBarcode) ? null : _cursor.getString(_cursorIndexOfBarcode);
                        String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                        String _tmpName = _cursor.isNull(_cursorIndexOfName2) ? null : _cursor.getString(_cursorIndexOfName2);
                        String _tmpColor = _cursor.isNull(_cursorIndexOfColor) ? null : _cursor.getString(_cursorIndexOfColor);
                        String _tmpBigIconUrl = _cursor.isNull(_cursorIndexOfBigIconUrl) ? null : _cursor.getString(_cursorIndexOfBigIconUrl);
                        String _tmpSmallIconUrl = _cursor.isNull(_cursorIndexOfSmallIconUrl) ? null : _cursor.getString(_cursorIndexOfSmallIconUrl);
                        String _tmpParentBan = _cursor.isNull(_cursorIndexOfParentBan) ? null : _cursor.getString(_cursorIndexOfParentBan);
                        // Read as a primitive int, matching the non-null binding used on write.
                        int _tmpBarcodeFormat = _cursor.getInt(_cursorIndexOfBarcodeFormat);
                        // Any non-zero value reads as true, not only the 1 that the writers store.
                        boolean _tmpIsLove = _cursor.getInt(_cursorIndexOfIsLove) != 0;
                        MemberCardEntity _item = new MemberCardEntity(_tmpUuid, _tmpBarcode, _tmpTitle, _tmpName, _tmpColor, _tmpBigIconUrl, _tmpSmallIconUrl, _tmpParentBan, _tmpBarcodeFormat, _tmpIsLove);
                        _result2.add(_item);
                        _cursorIndexOfName = _cursorIndexOfName2;
                    }
                    _result = _result2;
                    return _result;
                } finally {
                    _cursor.close();
                    // This is a one-shot query, so it is released as soon as the single read
                    // finishes. Contrast observeAllCards, which keeps its query for later
                    // emissions.
                    _statement.h();
                }
            }
        }, $completion);
    }

    @Override
    public Flow<List<MemberCardEntity>> observeAllCards() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM memberCard", 0);
        // The table-name array decides which writes cause a re-query. Reading from another table
        // would require adding that table's name here.
        return CoroutinesRoom.a(this.database, false, new String[]{"memberCard"}, new Callable<List<MemberCardEntity>>() {
            // The query is reused for every emission, so it is released only when the callable is collected.
            @Override
            public void finalize() {
                _statement.h();
            }

            @Override
            public List<MemberCardEntity> call() {
                List<MemberCardEntity> _result;
                // A new cursor is opened and closed on every emission, while the query object
                // itself is shared across emissions.
                Cursor _cursor = b_2.c(MemberCardDaoImpl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfUuid = a_2.e(_cursor, "uuid");
                    int _cursorIndexOfBarcode = a_2.e(_cursor, "barcode");
                    int _cursorIndexOfTitle = a_2.e(_cursor, "title");
                    int _cursorIndexOfName = a_2.e(_cursor, "name");
                    int _cursorIndexOfColor = a_2.e(_cursor, "color");
                    int _cursorIndexOfBigIconUrl = a_2.e(_cursor, "bigIconUrl");
                    int _cursorIndexOfSmallIconUrl = a_2.e(_cursor, "smallIconUrl");
                    int _cursorIndexOfParentBan = a_2.e(_cursor, "parentBan");
                    int _cursorIndexOfBarcodeFormat = a_2.e(_cursor, "barcodeFormat");
                    int _cursorIndexOfIsLove = a_2.e(_cursor, "isLove");
                    ArrayList _result2 = new ArrayList(_cursor.getCount());
                    while (true) {
                        int _cursorIndexOfName2 = _cursorIndexOfName;
                        if (!_cursor.moveToNext()) {
                            break;
                        }
                        String _tmpUuid = _cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid);
                        String _tmpBarcode = _cursor.isNull(_cursorIndexOfBarcode) ? null : _cursor.getString(_cursorIndexOfBarcode);
                        String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                        String _tmpName = _cursor.isNull(_cursorIndexOfName2) ? null : _cursor.getString(_cursorIndexOfName2);
                        String _tmpColor = _cursor.isNull(_cursorIndexOfColor) ? null : _cursor.getString(_cursorIndexOfColor);
                        String _tmpBigIconUrl = _cursor.isNull(_cursorIndexOfBigIconUrl) ? null : _cursor.getString(_cursorIndexOfBigIconUrl);
                        String _tmpSmallIconUrl = _cursor.isNull(_cursorIndexOfSmallIconUrl) ? null : _cursor.getString(_cursorIndexOfSmallIconUrl);
                        String _tmpParentBan = _cursor.isNull(_cursorIndexOfParentBan) ? null : _cursor.getString(_cursorIndexOfParentBan);
                        int _tmpBarcodeFormat = _cursor.getInt(_cursorIndexOfBarcodeFormat);
                        boolean _tmpIsLove = _cursor.getInt(_cursorIndexOfIsLove) != 0;
                        MemberCardEntity _item = new MemberCardEntity(_tmpUuid, _tmpBarcode, _tmpTitle, _tmpName, _tmpColor, _tmpBigIconUrl, _tmpSmallIconUrl, _tmpParentBan, _tmpBarcodeFormat, _tmpIsLove);
                        _result2.add(_item);
                        _cursorIndexOfName = _cursorIndexOfName2;
                    }
                    _result = _result2;
                    return _result;
                } finally {
                    // Only the cursor is closed here. Releasing the statement at this point would
                    // break the next emission.
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Object deleteAllCards(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.c(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The finally block hands this statement back to deleteAllStatement on both
                // success and failure, and it does so after the call that closes the block on the
                // database.
                k_2 _stmt = MemberCardDaoImpl.this.deleteAllStatement.b();
                MemberCardDaoImpl.this.database.e();
                try {
                    _stmt.n0();
                    // This call is reached only if the write above returned without throwing. The
                    // same order is kept in every write method below.
                    MemberCardDaoImpl.this.database.E();
                    return Unit.INSTANCE;
                } finally {
                    MemberCardDaoImpl.this.database.i();
                    MemberCardDaoImpl.this.deleteAllStatement.h(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object insertCard(final MemberCardEntity card, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.c(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                MemberCardDaoImpl.this.database.e();
                try {
                    // Writes a single card through the insert-then-update pair, unlike
                    // insertAllCards.
                    MemberCardDaoImpl.this.upsertAdapter.b(card);
                    MemberCardDaoImpl.this.database.E();
                    return Unit.INSTANCE;
                } finally {
                    MemberCardDaoImpl.this.database.i();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertAllCards(final List<MemberCardEntity> cards, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.c(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                MemberCardDaoImpl.this.database.e();
                try {
                    // Every card in the list is written inside the same block as the others. Cards
                    // that repeat an existing uuid replace the stored row.
                    MemberCardDaoImpl.this.insertAdapter.j(cards);
                    MemberCardDaoImpl.this.database.E();
                    return Unit.INSTANCE;
                } finally {
                    MemberCardDaoImpl.this.database.i();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteCard(final MemberCardEntity membercard, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.c(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                MemberCardDaoImpl.this.database.e();
                try {
                    // Deletion is keyed on the card's `uuid` only.
                    MemberCardDaoImpl.this.deleteAdapter.j(membercard);
                    MemberCardDaoImpl.this.database.E();
                    return Unit.INSTANCE;
                } finally {
                    MemberCardDaoImpl.this.database.i();
                }
            }
        }, $completion);
    }

    // Runs the interface's default implementation inside a single transaction.
    @Override
    public Object deleteCards(final List<MemberCardEntity> memberCards, Continuation<? super Unit> $completion) {
        MemberCardDaoImpl dao = this;
        return RoomDatabaseKt.d(this.database, continuation -> dao.runDeleteAllAndInsert(memberCards, continuation), $completion);
    }
}
