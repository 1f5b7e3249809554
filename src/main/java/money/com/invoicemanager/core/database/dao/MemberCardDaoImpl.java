/*
 * Gives coroutine-based Room access to the memberCard table: all rows can be read once as a
 * suspending call or watched as a Flow that re-queries whenever the table changes. Writes go
 * through prepared statements built once in the constructor and shared by every call: an
 * insert-or-replace adapter, an insert-then-update upsert adapter, a delete-by-uuid adapter and a
 * delete-all statement. Each single write runs inside its own transaction on Room's executor,
 * while replaceCards wraps the interface's default body in one transaction. Every bind method
 * fills placeholders in the same column order as its SQL column list, so a column change must
 * touch both together.
 */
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

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import invoice.resource.MemberCardEntity;

/**
 * Implements MemberCardDao for one RoomDatabase; instances hold no per-call state beyond the
 * shared statement adapters, which Room acquires and releases per use.
 */
public final class MemberCardDaoImpl implements MemberCardDao {
    /**
     * Every query, transaction and Flow in this class runs against this database; it is also the
     * target of the withTransaction call in replaceCards.
     */
    public final RoomDatabase database;
    /**
     * Used only by deleteCard; it binds just the uuid, so other fields of the passed entity have
     * no effect on which row is removed.
     */
    public final EntityDeletionOrUpdateAdapter<MemberCardEntity> deleteAdapter;
    /**
     * Acquired and released around each deleteAllCards call so the compiled statement can be
     * reused instead of recompiled.
     */
    public final SharedSQLiteStatement deleteAllStatement;
    /**
     * Used only by insertAllCards, so bulk inserts overwrite conflicting rows, unlike insertCard,
     * which goes through upsertAdapter.
     */
    public final EntityInsertionAdapter<MemberCardEntity> insertAdapter;
    /**
     * Used only by insertCard; it pairs a plain INSERT with an UPDATE keyed by uuid.
     */
    public final EntityUpsertionAdapter<MemberCardEntity> upsertAdapter;

    /**
     * Builds all four statement adapters up front; none runs SQL here, since each compiles its
     * query lazily the first time it is used.
     */
    public MemberCardDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // INSERT OR REPLACE makes SQLite delete any existing row that breaks a uniqueness
        // constraint and then insert the new one, so re-inserting a card with a known uuid
        // overwrites it instead of failing.
        this.insertAdapter = new EntityInsertionAdapter<MemberCardEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `memberCard` (`uuid`,`barcode`,`title`,`name`,`color`,`bigIconUrl`,`smallIconUrl`,`parentBan`,`barcodeFormat`,`isLove`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MemberCardEntity entity) {
                // Each nullable String is bound as SQL NULL rather than passed to bindString, and
                // placeholder numbers 1 to 10 follow the column order of the query above.
                if (entity.getUuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUuid());
                }
                if (entity.getBarcode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getBarcode());
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTitle());
                }
                if (entity.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getName());
                }
                if (entity.getColor() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getColor());
                }
                if (entity.getBigIconUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getBigIconUrl());
                }
                if (entity.getSmallIconUrl() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getSmallIconUrl());
                }
                if (entity.getParentBan() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getParentBan());
                }
                // barcodeFormat is an int, widened to long because SQLite binds integers as 64-bit
                // values.
                statement.bindLong(9, entity.getBarcodeFormat());
                // The boolean is stored as 1 or 0; the read paths turn any non-zero value back
                // into true.
                statement.bindLong(10, entity.isLove() ? 1L : 0L);
            }
        };
        // Deletes by uuid only; if the entity's uuid is null, NULL is bound and `uuid = NULL`
        // matches no row in SQL, so nothing is deleted.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<MemberCardEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `memberCard` WHERE `uuid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MemberCardEntity entity) {
                if (entity.getUuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUuid());
                }
            }
        };
        // Has no placeholders, so nothing needs binding before each execution.
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM memberCard";
            }
        };
        // EntityUpsertionAdapter runs the insert first and, when it fails on a unique-constraint
        // conflict, runs the update with the same entity instead, so an existing card is changed
        // in place rather than deleted and re-inserted.
        this.upsertAdapter = new EntityUpsertionAdapter<>(new EntityInsertionAdapter<MemberCardEntity>(__db) {
            @Override
            public String createQuery() {
                // Plain INSERT without a conflict clause, so a duplicate key raises a constraint
                // error; that error is what switches the upsert adapter to the UPDATE below.
                return "INSERT INTO `memberCard` (`uuid`,`barcode`,`title`,`name`,`color`,`bigIconUrl`,`smallIconUrl`,`parentBan`,`barcodeFormat`,`isLove`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MemberCardEntity entity) {
                if (entity.getUuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUuid());
                }
                if (entity.getBarcode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getBarcode());
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTitle());
                }
                if (entity.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getName());
                }
                if (entity.getColor() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getColor());
                }
                if (entity.getBigIconUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getBigIconUrl());
                }
                if (entity.getSmallIconUrl() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getSmallIconUrl());
                }
                if (entity.getParentBan() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getParentBan());
                }
                statement.bindLong(9, entity.getBarcodeFormat());
                statement.bindLong(10, entity.isLove() ? 1L : 0L);
            }
        }, new EntityDeletionOrUpdateAdapter<MemberCardEntity>(__db) {
            @Override
            public String createQuery() {
                // Sets every column, uuid included, and matches the row by uuid, so the statement
                // has 11 placeholders: 10 values plus the key.
                return "UPDATE `memberCard` SET `uuid` = ?,`barcode` = ?,`title` = ?,`name` = ?,`color` = ?,`bigIconUrl` = ?,`smallIconUrl` = ?,`parentBan` = ?,`barcodeFormat` = ?,`isLove` = ? WHERE `uuid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MemberCardEntity entity) {
                if (entity.getUuid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUuid());
                }
                if (entity.getBarcode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getBarcode());
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTitle());
                }
                if (entity.getName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getName());
                }
                if (entity.getColor() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getColor());
                }
                if (entity.getBigIconUrl() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getBigIconUrl());
                }
                if (entity.getSmallIconUrl() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getSmallIconUrl());
                }
                if (entity.getParentBan() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getParentBan());
                }
                // Placeholders 9 and 10 use the same integer encoding as the insert statements, so
                // an updated row reads back identically.
                statement.bindLong(9, entity.getBarcodeFormat());
                statement.bindLong(10, entity.isLove() ? 1L : 0L);
                // Placeholder 11 is the WHERE key and takes the same uuid as placeholder 1; with a
                // null uuid, the update matches no row.
                if (entity.getUuid() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getUuid());
                }
            }
        });
    }

    /**
     * The list is empty, so this DAO needs no Room type converters; every field maps directly to
     * TEXT or INTEGER.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * The lambda in replaceCards calls this method so that it can reach the interface's default
     * implementation.
     */
    private Object runDeleteAllAndInsert(List list, Continuation continuation) {
        return MemberCardDao.DefaultImpls.replaceCards(this, list, continuation);
    }

    @Override
    public Object getAllCards(Continuation<? super List<MemberCardEntity>> $completion) {
        // The statement is taken from Room's shared pool with zero bind arguments and must be
        // handed back, which the finally block below does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM memberCard", 0);
        // The signal lets a cancelled calling coroutine cancel the pending query.
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The second argument, false, runs this read outside a transaction; the callable runs on
        // Room's query executor and its result resumes $completion.
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<MemberCardEntity>>() {
            @Override
            public List<MemberCardEntity> call() {
                List<MemberCardEntity> _result;
                // Opened with maybeCopy set to false and no cancellation signal, so rows are read
                // straight from the live cursor.
                Cursor _cursor = DBUtil.query(MemberCardDaoImpl.this.database, _statement, false, null);
                try {
                    // Columns are looked up by name once before the loop; a missing column throws
                    // instead of returning -1, so a schema mismatch fails loudly.
                    int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                    int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    int _cursorIndexOfBigIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bigIconUrl");
                    int _cursorIndexOfSmallIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "smallIconUrl");
                    int _cursorIndexOfParentBan = CursorUtil.getColumnIndexOrThrow(_cursor, "parentBan");
                    int _cursorIndexOfBarcodeFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodeFormat");
                    int _cursorIndexOfIsLove = CursorUtil.getColumnIndexOrThrow(_cursor, "isLove");
                    // Sized to the row count in advance; an empty table gives an empty list, never
                    // null.
                    ArrayList _result2 = new ArrayList(_cursor.getCount());
                    // The loop ends when moveToNext returns false, so each row becomes exactly one
                    // entity in cursor order.
                    while (true) {
                        int _cursorIndexOfName2 = _cursorIndexOfName;
                        if (!_cursor.moveToNext()) {
                            break;
                        }
                        // Each text column is checked with isNull first, so stored NULLs come back
                        // as null Strings on the entity.
                        String _tmpUuid = _cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid);
                        String _tmpBarcode = _cursor.isNull(_cursorIndexOfBarcode) ? null : _cursor.getString(_cursorIndexOfBarcode);
                        String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                        String _tmpName = _cursor.isNull(_cursorIndexOfName2) ? null : _cursor.getString(_cursorIndexOfName2);
                        String _tmpColor = _cursor.isNull(_cursorIndexOfColor) ? null : _cursor.getString(_cursorIndexOfColor);
                        String _tmpBigIconUrl = _cursor.isNull(_cursorIndexOfBigIconUrl) ? null : _cursor.getString(_cursorIndexOfBigIconUrl);
                        String _tmpSmallIconUrl = _cursor.isNull(_cursorIndexOfSmallIconUrl) ? null : _cursor.getString(_cursorIndexOfSmallIconUrl);
                        String _tmpParentBan = _cursor.isNull(_cursorIndexOfParentBan) ? null : _cursor.getString(_cursorIndexOfParentBan);
                        int _tmpBarcodeFormat = _cursor.getInt(_cursorIndexOfBarcodeFormat);
                        // Any non-zero stored value reads as true; for example, a stored 1 becomes
                        // true and a stored 0 becomes false.
                        boolean _tmpIsLove = _cursor.getInt(_cursorIndexOfIsLove) != 0;
                        // Constructor arguments follow the same ten-column order that the insert
                        // statements bind.
                        MemberCardEntity _item = new MemberCardEntity(_tmpUuid, _tmpBarcode, _tmpTitle, _tmpName, _tmpColor, _tmpBigIconUrl, _tmpSmallIconUrl, _tmpParentBan, _tmpBarcodeFormat, _tmpIsLove);
                        _result2.add(_item);
                        _cursorIndexOfName = _cursorIndexOfName2;
                    }
                    _result = _result2;
                    return _result;
                } finally {
                    // Closing the cursor and releasing the statement in finally keeps both from
                    // leaking even when mapping throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Flow<List<MemberCardEntity>> observeAllCards() {
        // Acquired once for the Flow's whole life, not once per emission, and so not released
        // inside call.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM memberCard", 0);
        // createFlow watches the memberCard table and runs the callable again whenever Room marks
        // that table changed, emitting a fresh list each time; false means each run is made
        // outside a transaction.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"memberCard"}, new Callable<List<MemberCardEntity>>() {
            // The query is reused for every emission, so it is released only when the callable is collected.
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<MemberCardEntity> call() {
                List<MemberCardEntity> _result;
                // Each run opens a new cursor on the same pooled statement, so results reflect the
                // table at the moment of that run.
                Cursor _cursor = DBUtil.query(MemberCardDaoImpl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                    int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    int _cursorIndexOfBigIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bigIconUrl");
                    int _cursorIndexOfSmallIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "smallIconUrl");
                    int _cursorIndexOfParentBan = CursorUtil.getColumnIndexOrThrow(_cursor, "parentBan");
                    int _cursorIndexOfBarcodeFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "barcodeFormat");
                    int _cursorIndexOfIsLove = CursorUtil.getColumnIndexOrThrow(_cursor, "isLove");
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
                    // Only the cursor is closed here; releasing the statement would break later
                    // emissions, which reuse it.
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Object deleteAllCards(Continuation<? super Unit> $completion) {
        // Passing true runs the callable on Room's transaction executor, so writes are serialized
        // with other write calls.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The shared statement is acquired before the transaction starts and released only
                // after it ends, so no other caller reuses it mid-execution.
                SupportSQLiteStatement _stmt = MemberCardDaoImpl.this.deleteAllStatement.acquire();
                MemberCardDaoImpl.this.database.beginTransaction();
                try {
                    // The count of deleted rows is discarded; an already-empty table deletes zero
                    // rows and still succeeds.
                    _stmt.executeUpdateDelete();
                    // Without this mark, endTransaction in the finally block would roll the delete
                    // back.
                    MemberCardDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MemberCardDaoImpl.this.database.endTransaction();
                    MemberCardDaoImpl.this.deleteAllStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object insertCard(final MemberCardEntity card, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Unlike insertAllCards, this goes through the upsert adapter, so an existing row
                // with the same key is updated rather than replaced.
                MemberCardDaoImpl.this.database.beginTransaction();
                try {
                    // Any constraint failure other than the one the upsert adapter handles
                    // propagates, and endTransaction then rolls back.
                    MemberCardDaoImpl.this.upsertAdapter.upsert(card);
                    MemberCardDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MemberCardDaoImpl.this.database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertAllCards(final List<MemberCardEntity> cards, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The whole list is inserted in one transaction, so an exception partway through
                // rolls back every row from this call.
                MemberCardDaoImpl.this.database.beginTransaction();
                try {
                    // Each card runs the INSERT OR REPLACE statement in list order; if two entries
                    // share a uuid, the later one overwrites the earlier.
                    MemberCardDaoImpl.this.insertAdapter.insert(cards);
                    MemberCardDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MemberCardDaoImpl.this.database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteCard(final MemberCardEntity membercard, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                MemberCardDaoImpl.this.database.beginTransaction();
                try {
                    // The number of deleted rows is discarded, so deleting a card that is not
                    // stored completes normally.
                    MemberCardDaoImpl.this.deleteAdapter.handle(membercard);
                    MemberCardDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MemberCardDaoImpl.this.database.endTransaction();
                }
            }
        }, $completion);
    }

    // Runs the interface's default implementation inside a single transaction.
    @Override
    public Object replaceCards(final List<MemberCardEntity> memberCards, Continuation<? super Unit> $completion) {
        // Keeps a reference for the lambda so it can call the private bridge method on this
        // instance.
        MemberCardDaoImpl dao = this;
        // withTransaction suspends until the transaction finishes; every DAO call made inside the
        // lambda joins that transaction, so they all commit or roll back together.
        return RoomDatabaseKt.withTransaction(this.database, continuation -> dao.runDeleteAllAndInsert(memberCards, continuation), $completion);
    }
}
