/*
 * Implements ChannelsDao against a RoomDatabase. The constructor builds one insert and one update
 * statement adapter that bind Channels fields to SQL parameters, and the write methods wrap those
 * adapters in a transaction. The two observe methods return LiveData that re-runs the select
 * whenever Room's invalidation tracker reports a change to the channels table. They issue the same
 * select, differing only in a trailing space, and map columns to Channels in the same way. Every
 * method goes through the single __db, where each beginTransaction is paired with endTransaction
 * in a finally block.
 */
package com.belviren.administrator.wstlcalendar.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.belviren.administrator.wstlcalendar.domain.Channels;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class ChannelsDaoImpl implements ChannelsDao {
    /**
     * Database handle shared by the transactions, the queries and the invalidation tracker.
     */
    private final RoomDatabase __db;
    /**
     * Built once in the constructor and reused for each insertAll; it binds each Channels to the
     * compiled INSERT.
     */
    private final EntityInsertionAdapter __insertionAdapterOfChannels;
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfChannels;
    public ChannelsDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfChannels = new EntityInsertionAdapter<Channels>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so the database assigns the key: a
                // Channels with id 0 gets the next rowid, while one with id 7 is written as 7. OR
                // ABORT makes an insert with an existing id fail instead of replacing the row.
                return "INSERT OR ABORT INTO `channels`(`id`,`imgname`,`name`,`contents`,`state`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Channels value) {
                stmt.bindLong(1, value.getId());
                // String columns are bound as NULL when the field is null, because bindString
                // takes only a non-null value.
                if (value.getImgname() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getImgname());
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                if (value.getContents() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getContents());
                }
                stmt.bindLong(5, value.getState());
            }
        };
        this.__updateAdapterOfChannels = new EntityDeletionOrUpdateAdapter<Channels>(__db) {
            @Override
            public String createQuery() {
                // The sixth parameter repeats the id for the WHERE clause, so the row is found by
                // the entity's id, and SET id to the same value leaves the key unchanged.
                return "UPDATE OR ABORT `channels` SET `id` = ?,`imgname` = ?,`name` = ?,`contents` = ?,`state` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Channels value) {
                stmt.bindLong(1, value.getId());
                if (value.getImgname() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getImgname());
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
                if (value.getContents() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getContents());
                }
                stmt.bindLong(5, value.getState());
                // Binds the WHERE id; its index must stay at 6 to match the last placeholder in
                // the query.
                stmt.bindLong(6, value.getId());
            }
        };
    }

    @Override
    public List<Long> insertAll(List<Channels> channels) {
        // The whole list is inserted inside one transaction. setTransactionSuccessful is reached
        // only if insertAndReturnIdsList returns, so endTransaction in finally commits everything
        // or rolls everything back. For example, if the third of five inserts aborts on a
        // duplicate id, none of the five rows remain.
        this.__db.beginTransaction();
        try {
            List<Long> _result = __insertionAdapterOfChannels.insertAndReturnIdsList(channels);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateChannel(Channels channels) {
        // Same transaction pattern for a single entity. An update whose id matches no row changes
        // nothing and does not throw.
        this.__db.beginTransaction();
        try {
            __updateAdapterOfChannels.handle(channels);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public LiveData<List<Channels>> observeChannels() {
        // The query takes no arguments, hence the argument count of 0. The statement is acquired
        // once for each returned LiveData and released in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from channels ", 0);
        return new ComputableLiveData<List<Channels>>() {
            // Created lazily on the first compute and kept in a field, because the tracker holds
            // it only through a weak reference; this field keeps it alive as long as the LiveData
            // source.
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<Channels> compute() {
                if (_observer == null) {
                    // Any change to the channels table calls invalidate, which makes
                    // ComputableLiveData run compute again and deliver the new list.
                    _observer = new InvalidationTracker.Observer("channels") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                // Column indexes are looked up by name once per query. getColumnIndexOrThrow
                // throws IllegalArgumentException if a column is missing from the result.
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfImgname = _cursor.getColumnIndexOrThrow("imgname");
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfContents = _cursor.getColumnIndexOrThrow("contents");
                    final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
                    // The list is sized to the row count; an empty table yields an empty list
                    // rather than null.
                    final List<Channels> _result = new ArrayList<Channels>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Channels _item;
                        _item = new Channels();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpImgname;
                        _tmpImgname = _cursor.getString(_cursorIndexOfImgname);
                        _item.setImgname(_tmpImgname);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item.setName(_tmpName);
                        final String _tmpContents;
                        _tmpContents = _cursor.getString(_cursorIndexOfContents);
                        _item.setContents(_tmpContents);
                        final int _tmpState;
                        _tmpState = _cursor.getInt(_cursorIndexOfState);
                        _item.setState(_tmpState);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed in finally, so it is released even if mapping a row
                    // throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Releases the acquired query statement when this object is finalized.
                _statement.release();
            }
        }.getLiveData();
    }

    @Override
    public LiveData<List<Channels>> observeAllChannels() {
        // Runs the same mapping as observeChannels. Each returned LiveData owns its own statement
        // and its own invalidation observer.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from channels", 0);
        return new ComputableLiveData<List<Channels>>() {
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<Channels> compute() {
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("channels") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfImgname = _cursor.getColumnIndexOrThrow("imgname");
                    final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    final int _cursorIndexOfContents = _cursor.getColumnIndexOrThrow("contents");
                    final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
                    final List<Channels> _result = new ArrayList<Channels>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Channels _item;
                        _item = new Channels();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpImgname;
                        _tmpImgname = _cursor.getString(_cursorIndexOfImgname);
                        _item.setImgname(_tmpImgname);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item.setName(_tmpName);
                        final String _tmpContents;
                        _tmpContents = _cursor.getString(_cursorIndexOfContents);
                        _item.setContents(_tmpContents);
                        final int _tmpState;
                        _tmpState = _cursor.getInt(_cursorIndexOfState);
                        _item.setState(_tmpState);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        }.getLiveData();
    }
}
