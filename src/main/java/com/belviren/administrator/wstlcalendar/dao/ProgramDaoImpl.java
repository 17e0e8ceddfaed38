/*
 * Reads and writes `Program` rows in the `program` table of a Room database. The constructor
 * builds three statement adapters that turn a `Program` into bound SQL parameters for insert,
 * delete and update, and each write runs in its own transaction. Read queries copy every column of
 * a result row back into a new `Program` through its setters. The `LiveData` queries recompute
 * whenever the `program` table is invalidated, while the plain queries run at once on the caller's
 * thread. Boolean and small integer fields are stored as SQLite integers and converted on the way
 * in and out.
 */
package com.belviren.administrator.wstlcalendar.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.belviren.administrator.wstlcalendar.domain.Program;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Besides the shared database and the three adapters, an instance keeps no state between calls.
 * Each adapter reuses its compiled statement across calls, so one instance can serve every write.
 */
public class ProgramDaoImpl implements ProgramDao {

    /**
     * All statements, transactions, cursors and invalidation observers go through this database,
     * so it must stay open for as long as this object and any `LiveData` it returned are in use.
     */
    private final RoomDatabase database;

    /**
     * Produces the INSERT statement and binds all 17 columns of a `Program`; `insert` uses it to
     * write one row and get back its row id.
     */
    private final EntityInsertionAdapter insertionAdapter;

    /**
     * Binds only the id, so a delete removes whatever row has that id, whatever the `Program`'s
     * other fields hold.
     */
    private final EntityDeletionOrUpdateAdapter deletionAdapter;

    /**
     * Binds all 17 columns plus the id again for the WHERE clause, so the stored row is replaced
     * field by field with the given `Program`.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * The adapters are built here, once, and are never replaced. Their placeholder order must
     * match the column order in their SQL strings, because `bind` uses fixed positions 1 to 17
     * (and 18 for the update's WHERE).
     */
    public ProgramDaoImpl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<Program>(database) {
            @Override
            public String createQuery() {
                // `nullif(?, 0)` turns an id of 0 into NULL, so a `Program` with id 0 is inserted
                // with NULL in `id`, while any nonzero id, for example 42, is written as given. OR
                // ABORT makes a constraint conflict fail the statement with an exception instead
                // of replacing the existing row.
                return "INSERT OR ABORT INTO `program`(`id`,`uid`,`event_id`,`pid`,`rstate`,`wid`,`type`,`warn_type`,`repeat_type`,`warntime`,`begintime`,`endtime`,`lunar`,`title`,`address`,`message`,`friend_uid`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Program value) {
                // Position 1 feeds the `nullif` above, so the id is always bound as a number,
                // never as NULL.
                stmt.bindLong(1, value.getId());
                // Each nullable String column is bound as SQL NULL when the getter returns null,
                // because binding a null String directly is not allowed. The same pattern repeats
                // for every String field below.
                if (value.getUid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUid());
                }
                if (value.getEventId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getEventId());
                }
                if (value.getPid() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPid());
                }
                // `rstate` is bound without a null check, unlike `type`, so it is read as a
                // primitive value.
                stmt.bindLong(5, value.getRstate());
                if (value.getWid() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getWid());
                }
                // `type` is a boxed value here, so a null `type` is stored as SQL NULL rather than
                // failing during unboxing.
                if (value.getType() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getType());
                }
                // `warn_type`, `repeat_type` and the three time fields are bound straight from
                // their getters with no null handling.
                stmt.bindLong(8, value.getWarnType());
                stmt.bindLong(9, value.getRepeatType());
                stmt.bindLong(10, value.getWarntime());
                stmt.bindLong(11, value.getBegintime());
                stmt.bindLong(12, value.getEndtime());
                final int _tmp;
                // SQLite has no boolean type, so `lunar` is stored as 1 for true and 0 for false;
                // the readers below turn any nonzero value back into true.
                _tmp = value.getLunar() ? 1 : 0;
                stmt.bindLong(13, _tmp);
                if (value.getTitle() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getTitle());
                }
                if (value.getAddress() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getAddress());
                }
                if (value.getMessage() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getMessage());
                }
                if (value.getFriendUid() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getFriendUid());
                }
            }
        };
        deletionAdapter = new EntityDeletionOrUpdateAdapter<Program>(database) {
            @Override
            public String createQuery() {
                // Matches on `id` alone; if no row has that id, the statement changes nothing and
                // `delete` reports 0.
                return "DELETE FROM `program` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Program value) {
                // Only the id is bound, so callers may pass a `Program` whose other fields are
                // stale or unset.
                stmt.bindLong(1, value.getId());
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<Program>(database) {
            @Override
            public String createQuery() {
                // SET includes `id` itself, and the WHERE `id` takes the same value, so the key is
                // rewritten to its current value and never changed. OR ABORT makes a constraint
                // violation throw instead of quietly overwriting another row.
                return "UPDATE OR ABORT `program` SET `id` = ?,`uid` = ?,`event_id` = ?,`pid` = ?,`rstate` = ?,`wid` = ?,`type` = ?,`warn_type` = ?,`repeat_type` = ?,`warntime` = ?,`begintime` = ?,`endtime` = ?,`lunar` = ?,`title` = ?,`address` = ?,`message` = ?,`friend_uid` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Program value) {
                // Positions 1 to 17 follow the same order and null handling as the insert binder,
                // so both must be kept in step when a column is added.
                stmt.bindLong(1, value.getId());
                if (value.getUid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUid());
                }
                if (value.getEventId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getEventId());
                }
                if (value.getPid() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPid());
                }
                stmt.bindLong(5, value.getRstate());
                if (value.getWid() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getWid());
                }
                if (value.getType() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getType());
                }
                stmt.bindLong(8, value.getWarnType());
                stmt.bindLong(9, value.getRepeatType());
                stmt.bindLong(10, value.getWarntime());
                stmt.bindLong(11, value.getBegintime());
                stmt.bindLong(12, value.getEndtime());
                final int _tmp;
                _tmp = value.getLunar() ? 1 : 0;
                stmt.bindLong(13, _tmp);
                if (value.getTitle() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getTitle());
                }
                if (value.getAddress() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getAddress());
                }
                if (value.getMessage() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getMessage());
                }
                if (value.getFriendUid() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getFriendUid());
                }
                // Position 18 is the WHERE key. It uses the same id as position 1, so a `Program`
                // whose id matches no row updates nothing.
                stmt.bindLong(18, value.getId());
            }
        };
    }

    @Override
    public Long insert(final Program program) {
        // The insert runs inside its own transaction. If `insertAndReturnId` throws, for example
        // on an OR ABORT conflict, `setTransactionSuccessful` is skipped, and the `finally` block
        // ends the transaction without committing.
        database.beginTransaction();
        try {
            // Returns the row id of the new row. When the id was 0 and became NULL through
            // `nullif`, this is the key SQLite assigned, so callers should use it rather than the
            // id on the `Program` they passed in.
            long _result = insertionAdapter.insertAndReturnId(program);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            // Ending the transaction in `finally` is needed on both paths, so that the database is
            // not left inside an open transaction after a failure.
            database.endTransaction();
        }
    }

    @Override
    public int delete(final Program program) {
        database.beginTransaction();
        try {
            int _total = 0;
            // `handle` returns the number of rows the DELETE changed: 1 when a row had this id, 0
            // when none did.
            _total += deletionAdapter.handle(program);
            // The commit is marked only after `handle` returns, so an exception from the delete
            // leaves nothing committed.
            database.setTransactionSuccessful();
            return _total;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int update(final Program program) {
        database.beginTransaction();
        try {
            int _total = 0;
            // `handle` returns the number of rows updated, so 0 tells the caller no stored row had
            // this id.
            _total += updateAdapter.handle(program);
            // As with `delete`, the commit is marked only after the update statement has
            // succeeded.
            database.setTransactionSuccessful();
            return _total;
        } finally {
            database.endTransaction();
        }
    }

    // Distinct local dates (yyyy-MM-dd) of type 3 programs whose rstate is not 3.
    @Override
    public LiveData<List<String>> getTitles() {
        // Dividing `begintime` by 1000 assumes the column holds milliseconds since the epoch. For
        // example, 86400000 becomes 86400 seconds, which is 1970-01-02 in UTC before the
        // `localtime` shift is applied. GROUP BY `point` collapses several programs on the same
        // local day into a single row.
        final String _sql = "select strftime('%Y-%m-%d',datetime(begintime/1000,'unixepoch', 'localtime')) as point from program where rstate != 3 and type = 3 group by point";
        // The query takes no arguments. The pooled query object is kept for the life of the
        // returned `LiveData` and released only in `finalize` below.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, 0);
        // `ComputableLiveData` runs `compute` off the main thread when the `LiveData` becomes
        // active or is invalidated, and posts the resulting list to observers.
        return new android.arch.lifecycle.ComputableLiveData<List<String>>() {
            private InvalidationTracker.Observer observer;

            @Override
            protected List<String> compute() {
                // The table observer is created on the first `compute` only, so later recomputes
                // do not register it again.
                if (observer == null) {
                    observer = new InvalidationTracker.Observer("program") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            // Any change to the `program` table marks this `LiveData` stale, and
                            // the next `compute` runs the query again from scratch.
                            invalidate();
                        }
                    };
                    // The tracker holds the observer weakly. The `observer` field is what keeps it
                    // reachable, for as long as this `LiveData` is in use.
                    database.getInvalidationTracker().addWeakObserver(observer);
                }
                final Cursor _cursor = database.query(query);
                try {
                    // The list is sized to the cursor's row count; with no matching rows, the
                    // result is an empty list, not null.
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final String _item;
                        // Column 0 is the `point` date string. It is null only for a row whose
                        // `begintime` is NULL.
                        _item = _cursor.getString(0);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query can be released only once the `LiveData` object is unreachable,
                // because `compute` may run it again on every invalidation.
                query.release();
            }
        }.getLiveData();
    }

    @Override
    public LiveData<List<Program>> findBetween(long start, long end) {
        // A program matches when its start or its end falls inside [start, end], with both bounds
        // inclusive. With start 100 and end 200, a program from 50 to 150 matches through its end,
        // while one from 50 to 250 does not, because neither endpoint lies inside the range. Rows
        // with `rstate` 3 are excluded, and results come in ascending `begintime` order.
        final String _sql = "select * from program where ((begintime >= ? and begintime <= ?) or (endtime >= ? and endtime <= ?)) and rstate != 3 order by begintime";
        // There are four placeholders because `start` and `end` each appear twice in the SQL.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        // Positions 1 and 2 bound the `begintime` test, and 3 and 4 bound the `endtime` test, with
        // the same two values.
        query.bindLong(_argIndex, start);
        _argIndex = 2;
        query.bindLong(_argIndex, end);
        _argIndex = 3;
        query.bindLong(_argIndex, start);
        _argIndex = 4;
        query.bindLong(_argIndex, end);
        // The result recomputes whenever the `program` table changes, using the same lazy weak
        // observer and `finalize` release as `getTitles`.
        return new android.arch.lifecycle.ComputableLiveData<List<Program>>() {
            private InvalidationTracker.Observer observer;

            @Override
            protected List<Program> compute() {
                if (observer == null) {
                    observer = new InvalidationTracker.Observer("program") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    database.getInvalidationTracker().addWeakObserver(observer);
                }
                final Cursor _cursor = database.query(query);
                try {
                    // Columns are looked up by name. `getColumnIndexOrThrow` raises
                    // `IllegalArgumentException` if the table lacks any of them, before any row is
                    // read.
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
                    final int _cursorIndexOfEventId = _cursor.getColumnIndexOrThrow("event_id");
                    final int _cursorIndexOfPid = _cursor.getColumnIndexOrThrow("pid");
                    final int _cursorIndexOfRstate = _cursor.getColumnIndexOrThrow("rstate");
                    final int _cursorIndexOfWid = _cursor.getColumnIndexOrThrow("wid");
                    final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
                    final int _cursorIndexOfWarnType = _cursor.getColumnIndexOrThrow("warn_type");
                    final int _cursorIndexOfRepeatType = _cursor.getColumnIndexOrThrow("repeat_type");
                    final int _cursorIndexOfWarntime = _cursor.getColumnIndexOrThrow("warntime");
                    final int _cursorIndexOfBegintime = _cursor.getColumnIndexOrThrow("begintime");
                    final int _cursorIndexOfEndtime = _cursor.getColumnIndexOrThrow("endtime");
                    final int _cursorIndexOfLunar = _cursor.getColumnIndexOrThrow("lunar");
                    final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
                    final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
                    final int _cursorIndexOfFriendUid = _cursor.getColumnIndexOrThrow("friend_uid");
                    // Each row becomes a new `Program` filled field by field through its setters,
                    // in cursor order, so the list keeps the SQL ordering.
                    final List<Program> _result = new ArrayList<Program>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Program _item;
                        _item = new Program();
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpUid;
                        _tmpUid = _cursor.getString(_cursorIndexOfUid);
                        _item.setUid(_tmpUid);
                        final String _tmpEventId;
                        _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
                        _item.setEventId(_tmpEventId);
                        final String _tmpPid;
                        _tmpPid = _cursor.getString(_cursorIndexOfPid);
                        _item.setPid(_tmpPid);
                        final byte _tmpRstate;
                        // Byte fields are read as shorts and narrowed, so a stored value outside
                        // -128..127 wraps around; for example, 300 becomes 44.
                        _tmpRstate = (byte) _cursor.getShort(_cursorIndexOfRstate);
                        _item.setRstate(_tmpRstate);
                        final String _tmpWid;
                        _tmpWid = _cursor.getString(_cursorIndexOfWid);
                        _item.setWid(_tmpWid);
                        final Byte _tmpType;
                        // `type` is the only numeric column checked for NULL, because `Program`
                        // holds it as a boxed `Byte`. The other numeric columns read NULL as 0.
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = (byte) _cursor.getShort(_cursorIndexOfType);
                        }
                        _item.setType(_tmpType);
                        final byte _tmpWarnType;
                        _tmpWarnType = (byte) _cursor.getShort(_cursorIndexOfWarnType);
                        _item.setWarnType(_tmpWarnType);
                        final byte _tmpRepeatType;
                        _tmpRepeatType = (byte) _cursor.getShort(_cursorIndexOfRepeatType);
                        _item.setRepeatType(_tmpRepeatType);
                        final long _tmpWarntime;
                        _tmpWarntime = _cursor.getLong(_cursorIndexOfWarntime);
                        _item.setWarntime(_tmpWarntime);
                        final long _tmpBegintime;
                        _tmpBegintime = _cursor.getLong(_cursorIndexOfBegintime);
                        _item.setBegintime(_tmpBegintime);
                        final long _tmpEndtime;
                        _tmpEndtime = _cursor.getLong(_cursorIndexOfEndtime);
                        _item.setEndtime(_tmpEndtime);
                        final boolean _tmpLunar;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfLunar);
                        // Any nonzero stored value becomes true, so 1 and, for example, 2 both
                        // read back as true.
                        _tmpLunar = _tmp != 0;
                        _item.setLunar(_tmpLunar);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        _item.setTitle(_tmpTitle);
                        final String _tmpAddress;
                        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        _item.setAddress(_tmpAddress);
                        final String _tmpMessage;
                        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                        _item.setMessage(_tmpMessage);
                        final String _tmpFriendUid;
                        _tmpFriendUid = _cursor.getString(_cursorIndexOfFriendUid);
                        _item.setFriendUid(_tmpFriendUid);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                query.release();
            }
        }.getLiveData();
    }

    @Override
    public LiveData<List<Program>> findByTypes(List<Byte> types) {
        // The SQL is built at call time because the number of placeholders depends on the size of
        // `types`. A null list fails at `types.size()` with a `NullPointerException`.
        StringBuilder _stringBuilder = android.arch.persistence.room.util.StringUtil.newStringBuilder();
        _stringBuilder.append("select * from program where type in (");
        final int _inputSize = types.size();
        // Appends one `?` per element, joined by commas; three types give `in (?,?,?)`. An empty
        // list gives `in ()`, which SQLite treats as an empty set, so no rows are returned.
        android.arch.persistence.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // Unlike `findBetween`, results here come newest first, by descending `begintime`, again
        // without rows whose `rstate` is 3.
        _stringBuilder.append(") and rstate != 3 order by begintime desc");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binding positions start at 1 and follow the list's iteration order, one for each
        // placeholder appended above.
        for (Byte _item : types) {
            // A null element is bound as SQL NULL. `type IN (NULL)` is never true, so that element
            // matches nothing, not even rows whose `type` is NULL.
            if (_item == null) {
                query.bindNull(_argIndex);
            } else {
                query.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // The query keeps the values bound here, so later changes to the `types` list do not
        // affect the `LiveData`. Only table invalidations cause a recompute.
        return new android.arch.lifecycle.ComputableLiveData<List<Program>>() {
            private InvalidationTracker.Observer observer;

            @Override
            protected List<Program> compute() {
                if (observer == null) {
                    observer = new InvalidationTracker.Observer("program") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    database.getInvalidationTracker().addWeakObserver(observer);
                }
                // Same column mapping as in `findBetween`. The row variable is named `_item_1`
                // because `_item` already names the loop variable above.
                final Cursor _cursor = database.query(query);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
                    final int _cursorIndexOfEventId = _cursor.getColumnIndexOrThrow("event_id");
                    final int _cursorIndexOfPid = _cursor.getColumnIndexOrThrow("pid");
                    final int _cursorIndexOfRstate = _cursor.getColumnIndexOrThrow("rstate");
                    final int _cursorIndexOfWid = _cursor.getColumnIndexOrThrow("wid");
                    final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
                    final int _cursorIndexOfWarnType = _cursor.getColumnIndexOrThrow("warn_type");
                    final int _cursorIndexOfRepeatType = _cursor.getColumnIndexOrThrow("repeat_type");
                    final int _cursorIndexOfWarntime = _cursor.getColumnIndexOrThrow("warntime");
                    final int _cursorIndexOfBegintime = _cursor.getColumnIndexOrThrow("begintime");
                    final int _cursorIndexOfEndtime = _cursor.getColumnIndexOrThrow("endtime");
                    final int _cursorIndexOfLunar = _cursor.getColumnIndexOrThrow("lunar");
                    final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
                    final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
                    final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
                    final int _cursorIndexOfFriendUid = _cursor.getColumnIndexOrThrow("friend_uid");
                    final List<Program> _result = new ArrayList<Program>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Program _item_1;
                        _item_1 = new Program();
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item_1.setId(_tmpId);
                        final String _tmpUid;
                        _tmpUid = _cursor.getString(_cursorIndexOfUid);
                        _item_1.setUid(_tmpUid);
                        final String _tmpEventId;
                        _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
                        _item_1.setEventId(_tmpEventId);
                        final String _tmpPid;
                        _tmpPid = _cursor.getString(_cursorIndexOfPid);
                        _item_1.setPid(_tmpPid);
                        final byte _tmpRstate;
                        _tmpRstate = (byte) _cursor.getShort(_cursorIndexOfRstate);
                        _item_1.setRstate(_tmpRstate);
                        final String _tmpWid;
                        _tmpWid = _cursor.getString(_cursorIndexOfWid);
                        _item_1.setWid(_tmpWid);
                        final Byte _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = (byte) _cursor.getShort(_cursorIndexOfType);
                        }
                        _item_1.setType(_tmpType);
                        final byte _tmpWarnType;
                        _tmpWarnType = (byte) _cursor.getShort(_cursorIndexOfWarnType);
                        _item_1.setWarnType(_tmpWarnType);
                        final byte _tmpRepeatType;
                        _tmpRepeatType = (byte) _cursor.getShort(_cursorIndexOfRepeatType);
                        _item_1.setRepeatType(_tmpRepeatType);
                        final long _tmpWarntime;
                        _tmpWarntime = _cursor.getLong(_cursorIndexOfWarntime);
                        _item_1.setWarntime(_tmpWarntime);
                        final long _tmpBegintime;
                        _tmpBegintime = _cursor.getLong(_cursorIndexOfBegintime);
                        _item_1.setBegintime(_tmpBegintime);
                        final long _tmpEndtime;
                        _tmpEndtime = _cursor.getLong(_cursorIndexOfEndtime);
                        _item_1.setEndtime(_tmpEndtime);
                        final boolean _tmpLunar;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfLunar);
                        _tmpLunar = _tmp != 0;
                        _item_1.setLunar(_tmpLunar);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        _item_1.setTitle(_tmpTitle);
                        final String _tmpAddress;
                        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                        _item_1.setAddress(_tmpAddress);
                        final String _tmpMessage;
                        _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                        _item_1.setMessage(_tmpMessage);
                        final String _tmpFriendUid;
                        _tmpFriendUid = _cursor.getString(_cursorIndexOfFriendUid);
                        _item_1.setFriendUid(_tmpFriendUid);
                        _result.add(_item_1);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                query.release();
            }
        }.getLiveData();
    }

    @Override
    public Program findById(long id) {
        // Runs synchronously and returns a plain object, so, unlike the `LiveData` queries, it
        // blocks the calling thread until the row is read.
        final String _sql = "select * from program where id = ?";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        query.bindLong(_argIndex, id);
        // The cursor is opened before the `try` block, so if the query itself throws, the pooled
        // query is not released by the `finally` block below.
        final Cursor _cursor = database.query(query);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
            final int _cursorIndexOfEventId = _cursor.getColumnIndexOrThrow("event_id");
            final int _cursorIndexOfPid = _cursor.getColumnIndexOrThrow("pid");
            final int _cursorIndexOfRstate = _cursor.getColumnIndexOrThrow("rstate");
            final int _cursorIndexOfWid = _cursor.getColumnIndexOrThrow("wid");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfWarnType = _cursor.getColumnIndexOrThrow("warn_type");
            final int _cursorIndexOfRepeatType = _cursor.getColumnIndexOrThrow("repeat_type");
            final int _cursorIndexOfWarntime = _cursor.getColumnIndexOrThrow("warntime");
            final int _cursorIndexOfBegintime = _cursor.getColumnIndexOrThrow("begintime");
            final int _cursorIndexOfEndtime = _cursor.getColumnIndexOrThrow("endtime");
            final int _cursorIndexOfLunar = _cursor.getColumnIndexOrThrow("lunar");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
            final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
            final int _cursorIndexOfFriendUid = _cursor.getColumnIndexOrThrow("friend_uid");
            final Program _result;
            // Only the first row is mapped. Any further rows with the same id are ignored.
            if(_cursor.moveToFirst()) {
                _result = new Program();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpUid;
                _tmpUid = _cursor.getString(_cursorIndexOfUid);
                _result.setUid(_tmpUid);
                final String _tmpEventId;
                _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
                _result.setEventId(_tmpEventId);
                final String _tmpPid;
                _tmpPid = _cursor.getString(_cursorIndexOfPid);
                _result.setPid(_tmpPid);
                final byte _tmpRstate;
                _tmpRstate = (byte) _cursor.getShort(_cursorIndexOfRstate);
                _result.setRstate(_tmpRstate);
                final String _tmpWid;
                _tmpWid = _cursor.getString(_cursorIndexOfWid);
                _result.setWid(_tmpWid);
                final Byte _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = (byte) _cursor.getShort(_cursorIndexOfType);
                }
                _result.setType(_tmpType);
                final byte _tmpWarnType;
                _tmpWarnType = (byte) _cursor.getShort(_cursorIndexOfWarnType);
                _result.setWarnType(_tmpWarnType);
                final byte _tmpRepeatType;
                _tmpRepeatType = (byte) _cursor.getShort(_cursorIndexOfRepeatType);
                _result.setRepeatType(_tmpRepeatType);
                final long _tmpWarntime;
                _tmpWarntime = _cursor.getLong(_cursorIndexOfWarntime);
                _result.setWarntime(_tmpWarntime);
                final long _tmpBegintime;
                _tmpBegintime = _cursor.getLong(_cursorIndexOfBegintime);
                _result.setBegintime(_tmpBegintime);
                final long _tmpEndtime;
                _tmpEndtime = _cursor.getLong(_cursorIndexOfEndtime);
                _result.setEndtime(_tmpEndtime);
                final boolean _tmpLunar;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfLunar);
                _tmpLunar = _tmp != 0;
                _result.setLunar(_tmpLunar);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _result.setTitle(_tmpTitle);
                final String _tmpAddress;
                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                _result.setAddress(_tmpAddress);
                final String _tmpMessage;
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                _result.setMessage(_tmpMessage);
                final String _tmpFriendUid;
                _tmpFriendUid = _cursor.getString(_cursorIndexOfFriendUid);
                _result.setFriendUid(_tmpFriendUid);
            } else {
                // No matching row yields null rather than an exception, so callers must check the
                // result before using it.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The cursor is closed first and the pooled query is released after it, so the query
            // object can be reused once the method returns.
            query.release();
        }
    }

    @Override
    public List<Program> findByIds(int[] ids) {
        StringBuilder _stringBuilder = android.arch.persistence.room.util.StringUtil.newStringBuilder();
        // The IN list is built at call time, with one placeholder per array element, and the
        // values are compared against the `rstate` column. An empty array produces `in ()`, which
        // matches no rows.
        _stringBuilder.append("select * from program where rstate in (");
        final int _inputSize = ids.length;
        android.arch.persistence.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Each `int` is bound as a long in array order. Duplicate values only repeat a placeholder
        // and do not duplicate result rows.
        for (int _item : ids) {
            query.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // Rows come back in whatever order SQLite produces, because this query has no ORDER BY.
        // Each row is mapped in full, like the other readers.
        final Cursor _cursor = database.query(query);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
            final int _cursorIndexOfEventId = _cursor.getColumnIndexOrThrow("event_id");
            final int _cursorIndexOfPid = _cursor.getColumnIndexOrThrow("pid");
            final int _cursorIndexOfRstate = _cursor.getColumnIndexOrThrow("rstate");
            final int _cursorIndexOfWid = _cursor.getColumnIndexOrThrow("wid");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfWarnType = _cursor.getColumnIndexOrThrow("warn_type");
            final int _cursorIndexOfRepeatType = _cursor.getColumnIndexOrThrow("repeat_type");
            final int _cursorIndexOfWarntime = _cursor.getColumnIndexOrThrow("warntime");
            final int _cursorIndexOfBegintime = _cursor.getColumnIndexOrThrow("begintime");
            final int _cursorIndexOfEndtime = _cursor.getColumnIndexOrThrow("endtime");
            final int _cursorIndexOfLunar = _cursor.getColumnIndexOrThrow("lunar");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
            final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
            final int _cursorIndexOfFriendUid = _cursor.getColumnIndexOrThrow("friend_uid");
            final List<Program> _result = new ArrayList<Program>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Program _item_1;
                _item_1 = new Program();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item_1.setId(_tmpId);
                final String _tmpUid;
                _tmpUid = _cursor.getString(_cursorIndexOfUid);
                _item_1.setUid(_tmpUid);
                final String _tmpEventId;
                _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
                _item_1.setEventId(_tmpEventId);
                final String _tmpPid;
                _tmpPid = _cursor.getString(_cursorIndexOfPid);
                _item_1.setPid(_tmpPid);
                final byte _tmpRstate;
                _tmpRstate = (byte) _cursor.getShort(_cursorIndexOfRstate);
                _item_1.setRstate(_tmpRstate);
                final String _tmpWid;
                _tmpWid = _cursor.getString(_cursorIndexOfWid);
                _item_1.setWid(_tmpWid);
                final Byte _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = (byte) _cursor.getShort(_cursorIndexOfType);
                }
                _item_1.setType(_tmpType);
                final byte _tmpWarnType;
                _tmpWarnType = (byte) _cursor.getShort(_cursorIndexOfWarnType);
                _item_1.setWarnType(_tmpWarnType);
                final byte _tmpRepeatType;
                _tmpRepeatType = (byte) _cursor.getShort(_cursorIndexOfRepeatType);
                _item_1.setRepeatType(_tmpRepeatType);
                final long _tmpWarntime;
                _tmpWarntime = _cursor.getLong(_cursorIndexOfWarntime);
                _item_1.setWarntime(_tmpWarntime);
                final long _tmpBegintime;
                _tmpBegintime = _cursor.getLong(_cursorIndexOfBegintime);
                _item_1.setBegintime(_tmpBegintime);
                final long _tmpEndtime;
                _tmpEndtime = _cursor.getLong(_cursorIndexOfEndtime);
                _item_1.setEndtime(_tmpEndtime);
                final boolean _tmpLunar;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfLunar);
                _tmpLunar = _tmp != 0;
                _item_1.setLunar(_tmpLunar);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item_1.setTitle(_tmpTitle);
                final String _tmpAddress;
                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                _item_1.setAddress(_tmpAddress);
                final String _tmpMessage;
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                _item_1.setMessage(_tmpMessage);
                final String _tmpFriendUid;
                _tmpFriendUid = _cursor.getString(_cursorIndexOfFriendUid);
                _item_1.setFriendUid(_tmpFriendUid);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            query.release();
        }
    }

    @Override
    public int count() {
        // Counts every row in the table, including those with `rstate` 3 that the other queries
        // leave out.
        final String _sql = "select count(*) from program";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = database.query(query);
        try {
            final int _result;
            // `count(*)` always yields one row, so the fallback of 0 would apply only if the
            // cursor were unexpectedly empty.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            query.release();
        }
    }

    @Override
    public Program findByName(String name) {
        // The lookup is by the `event_id` column. When several rows share that value, only the
        // first one returned is used.
        final String _sql = "select * from program where event_id = ?";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null name is bound as SQL NULL. `event_id = NULL` is never true in SQL, so a null name
        // always yields a null result.
        if (name == null) {
            query.bindNull(_argIndex);
        } else {
            query.bindString(_argIndex, name);
        }
        final Cursor _cursor = database.query(query);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
            final int _cursorIndexOfEventId = _cursor.getColumnIndexOrThrow("event_id");
            final int _cursorIndexOfPid = _cursor.getColumnIndexOrThrow("pid");
            final int _cursorIndexOfRstate = _cursor.getColumnIndexOrThrow("rstate");
            final int _cursorIndexOfWid = _cursor.getColumnIndexOrThrow("wid");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfWarnType = _cursor.getColumnIndexOrThrow("warn_type");
            final int _cursorIndexOfRepeatType = _cursor.getColumnIndexOrThrow("repeat_type");
            final int _cursorIndexOfWarntime = _cursor.getColumnIndexOrThrow("warntime");
            final int _cursorIndexOfBegintime = _cursor.getColumnIndexOrThrow("begintime");
            final int _cursorIndexOfEndtime = _cursor.getColumnIndexOrThrow("endtime");
            final int _cursorIndexOfLunar = _cursor.getColumnIndexOrThrow("lunar");
            final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
            final int _cursorIndexOfMessage = _cursor.getColumnIndexOrThrow("message");
            final int _cursorIndexOfFriendUid = _cursor.getColumnIndexOrThrow("friend_uid");
            final Program _result;
            // The first matching row is copied column by column into a new `Program`, the same way
            // as in `findById`.
            if(_cursor.moveToFirst()) {
                _result = new Program();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpUid;
                _tmpUid = _cursor.getString(_cursorIndexOfUid);
                _result.setUid(_tmpUid);
                final String _tmpEventId;
                _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
                _result.setEventId(_tmpEventId);
                final String _tmpPid;
                _tmpPid = _cursor.getString(_cursorIndexOfPid);
                _result.setPid(_tmpPid);
                final byte _tmpRstate;
                _tmpRstate = (byte) _cursor.getShort(_cursorIndexOfRstate);
                _result.setRstate(_tmpRstate);
                final String _tmpWid;
                _tmpWid = _cursor.getString(_cursorIndexOfWid);
                _result.setWid(_tmpWid);
                final Byte _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = (byte) _cursor.getShort(_cursorIndexOfType);
                }
                _result.setType(_tmpType);
                final byte _tmpWarnType;
                _tmpWarnType = (byte) _cursor.getShort(_cursorIndexOfWarnType);
                _result.setWarnType(_tmpWarnType);
                final byte _tmpRepeatType;
                _tmpRepeatType = (byte) _cursor.getShort(_cursorIndexOfRepeatType);
                _result.setRepeatType(_tmpRepeatType);
                final long _tmpWarntime;
                _tmpWarntime = _cursor.getLong(_cursorIndexOfWarntime);
                _result.setWarntime(_tmpWarntime);
                final long _tmpBegintime;
                _tmpBegintime = _cursor.getLong(_cursorIndexOfBegintime);
                _result.setBegintime(_tmpBegintime);
                final long _tmpEndtime;
                _tmpEndtime = _cursor.getLong(_cursorIndexOfEndtime);
                _result.setEndtime(_tmpEndtime);
                final boolean _tmpLunar;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfLunar);
                _tmpLunar = _tmp != 0;
                _result.setLunar(_tmpLunar);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _result.setTitle(_tmpTitle);
                final String _tmpAddress;
                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                _result.setAddress(_tmpAddress);
                final String _tmpMessage;
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
                _result.setMessage(_tmpMessage);
                final String _tmpFriendUid;
                _tmpFriendUid = _cursor.getString(_cursorIndexOfFriendUid);
                _result.setFriendUid(_tmpFriendUid);
            } else {
                // No row with that `event_id` gives null, and the `finally` block still closes the
                // cursor and releases the query.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            query.release();
        }
    }
}
