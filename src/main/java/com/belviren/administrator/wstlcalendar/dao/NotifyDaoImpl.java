/*
 * Implements NotifyDao over a RoomDatabase. Insert and update adapters, built once in the
 * constructor and reused, bind Notify fields, and each write runs in its own transaction.
 * findByType returns LiveData that queries again whenever the notify table is invalidated. The
 * read flag is stored as 1 or 0 and turned back into a boolean on reads. type is written as a long
 * and read back through a short narrowed to byte.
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

import com.belviren.administrator.wstlcalendar.domain.Notify;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class NotifyDaoImpl implements NotifyDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfNotify;
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfNotify;

    public NotifyDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNotify = new EntityInsertionAdapter<Notify>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so the database assigns the key. OR
                // ABORT makes the insert fail on a key clash instead of overwriting.
                return "INSERT OR ABORT INTO `notify`(`id`,`type`,`expire`,`content`,`read`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Notify value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getType());
                stmt.bindLong(3, value.getExpire());
                if (value.getContent() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getContent());
                }
                final int _tmp;
                // The boolean read flag is stored as 1 for true and 0 for false, since the
                // statement binds it as an integer.
                _tmp = value.getRead() ? 1 : 0;
                stmt.bindLong(5, _tmp);
            }
        };
        this.__updateAdapterOfNotify = new EntityDeletionOrUpdateAdapter<Notify>(__db) {
            @Override
            public String createQuery() {
                // The sixth parameter repeats the id for the WHERE clause, so the row is matched
                // on the entity's id.
                return "UPDATE OR ABORT `notify` SET `id` = ?,`type` = ?,`expire` = ?,`content` = ?,`read` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Notify value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getType());
                stmt.bindLong(3, value.getExpire());
                if (value.getContent() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getContent());
                }
                final int _tmp;
                _tmp = value.getRead() ? 1 : 0;
                stmt.bindLong(5, _tmp);
                stmt.bindLong(6, value.getId());
            }
        };
    }

    @Override
    public Long insert(Notify notify) {
        this.__db.beginTransaction();
        try {
            // insertAndReturnId gives the new rowid, which is boxed to Long for the interface. If
            // the insert throws, setTransactionSuccessful is skipped and endTransaction rolls
            // back.
            long _result = __insertionAdapterOfNotify.insertAndReturnId(notify);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int update(Notify notify) {
        this.__db.beginTransaction();
        try {
            // handle returns the number of rows changed, so the result is 0 when no row has this
            // id.
            int _total = 0;
            _total += this.__updateAdapterOfNotify.handle(notify);
            this.__db.setTransactionSuccessful();
            return _total;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public LiveData<List<Notify>> findByType(byte type) {
        final String _sql = "select * from notify where type = ? order by expire desc";
        // There is one argument slot, and the byte type is widened when bound; for example, type 2
        // is bound as 2L.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, type);
        return new ComputableLiveData<List<Notify>>() {
            // Held in a field because the tracker keeps only a weak reference to the observer.
            private InvalidationTracker.Observer _observer;

            @Override
            protected List<Notify> compute() {
                if (_observer == null) {
                    // Any change to the notify table triggers invalidate, so compute runs again
                    // and observers receive the freshly sorted list.
                    _observer = new InvalidationTracker.Observer("notify") {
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
                    final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
                    final int _cursorIndexOfExpire = _cursor.getColumnIndexOrThrow("expire");
                    final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
                    final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("read");
                    final List<Notify> _result = new ArrayList<Notify>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Notify _item;
                        _item = new Notify();
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final byte _tmpType;
                        // The stored type is read as a short and narrowed to byte to fit the
                        // field; for example, a stored 3 comes back as 3.
                        _tmpType = (byte)_cursor.getShort(_cursorIndexOfType);
                        _item.setType(_tmpType);
                        final long _tmpExpire;
                        _tmpExpire = _cursor.getLong(_cursorIndexOfExpire);
                        _item.setExpire(_tmpExpire);
                        final String _tmpContent;
                        _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        _item.setContent(_tmpContent);
                        final boolean _tmpRead;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfRead);
                        // Any nonzero stored value reads as true, and 0 reads as false.
                        _tmpRead = _tmp != 0;
                        _item.setRead(_tmpRead);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally, so the cursor is freed even if mapping a row throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Releases the acquired query statement when this LiveData source is finalized.
                _statement.release();
            }
        }.getLiveData();
    }
}
