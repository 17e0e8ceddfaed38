/*
 * Implements AppDatabse for Room. createOpenHelper wires a RoomOpenHelper delegate that creates,
 * drops and checks the five tables schedule, friend, channels, program and notify at schema
 * version 2, then passes that callback to the configured SQLite helper factory. On open, the
 * delegate stores the database and starts the invalidation tracker, which watches the same five
 * tables. clearAllTables empties them in one transaction, and each of the four DAO getters builds
 * its implementation once per database instance, passing this database to it.
 */
package com.belviren.administrator.wstlcalendar;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.belviren.administrator.wstlcalendar.dao.ChannelsDao;
import com.belviren.administrator.wstlcalendar.dao.ChannelsDaoImpl;
import com.belviren.administrator.wstlcalendar.dao.FriendCustomDao;
import com.belviren.administrator.wstlcalendar.dao.FriendCustomDaoImpl;
import com.belviren.administrator.wstlcalendar.dao.NotifyDao;
import com.belviren.administrator.wstlcalendar.dao.NotifyDaoImpl;
import com.belviren.administrator.wstlcalendar.dao.ProgramDao;
import com.belviren.administrator.wstlcalendar.dao.ProgramDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabse_Impl extends AppDatabse {
    /**
     * These DAO fields are volatile so that the unlocked null check in each getter sees a DAO
     * fully published by another thread; a null field means the DAO has not been created yet.
     */
    private volatile FriendCustomDao friendCustomDao;

    private volatile ChannelsDao channelsDao;

    private volatile ProgramDao programDao;

    private volatile NotifyDao notifyDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 2 must equal the end version of MIGRATION_1_2, or the upgrade path is not found.
        // RoomOpenHelper compares the two hash strings passed after the delegate with the one
        // stored in room_master_table, to detect a file whose schema does not match this code.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // This runs only when the file is first created, so a new install starts at
                // version 2 without running MIGRATION_1_2 and gets no inserted channel row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `schedule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `address` TEXT, `message` TEXT, `begintime` INTEGER NOT NULL, `endtime` INTEGER NOT NULL, `type` INTEGER NOT NULL, `allday` INTEGER NOT NULL, `warn_type` INTEGER NOT NULL, `repeat_type` INTEGER NOT NULL, `work_id` TEXT, `friend_uid` TEXT, `remote_id` TEXT, `remote_state` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `friend` (`fid` TEXT NOT NULL, `uid` TEXT, `friendUid` TEXT, `state` INTEGER, `nickname` TEXT, `sex` INTEGER, `city` TEXT, `country` TEXT, `province` TEXT, `headimgurl` TEXT, `mobile` INTEGER, PRIMARY KEY(`fid`))");
                // AUTOINCREMENT ids are never reused. An explicit id, such as the 8 inserted by
                // MIGRATION_1_2, raises the counter, so later rows get larger ids.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `channels` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imgname` TEXT, `name` TEXT, `contents` TEXT, `state` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `program` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT, `event_id` TEXT, `pid` TEXT, `rstate` INTEGER NOT NULL, `wid` TEXT, `type` INTEGER, `warn_type` INTEGER NOT NULL, `repeat_type` INTEGER NOT NULL, `warntime` INTEGER NOT NULL, `begintime` INTEGER NOT NULL, `endtime` INTEGER NOT NULL, `lunar` INTEGER NOT NULL, `title` TEXT, `address` TEXT, `message` TEXT, `friend_uid` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `notify` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `expire` INTEGER NOT NULL, `content` TEXT, `read` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the schema hash so that later opens have something to compare the
                // expected hash against.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"969a56e52e38dc2e4d2499442f702223\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops only the five entity tables and their data; room_master_table is left in
                // place.
                _db.execSQL("DROP TABLE IF EXISTS `schedule`");
                _db.execSQL("DROP TABLE IF EXISTS `friend`");
                _db.execSQL("DROP TABLE IF EXISTS `channels`");
                _db.execSQL("DROP TABLE IF EXISTS `program`");
                _db.execSQL("DROP TABLE IF EXISTS `notify`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase must be set and the tracker initialised before the callbacks run, so
                // that any query or observer used inside a callback sees an open, tracked
                // database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsSchedule = new HashMap<String, TableInfo.Column>(14);
                // The Column arguments are name, affinity, not-null flag and primary-key position,
                // where 1 marks the single key column and 0 a column outside the key. Each map's
                // initial size equals its column count, 14 here.
                _columnsSchedule.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsSchedule.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsSchedule.put("address", new TableInfo.Column("address", "TEXT", false, 0));
                _columnsSchedule.put("message", new TableInfo.Column("message", "TEXT", false, 0));
                _columnsSchedule.put("begintime", new TableInfo.Column("begintime", "INTEGER", true, 0));
                _columnsSchedule.put("endtime", new TableInfo.Column("endtime", "INTEGER", true, 0));
                _columnsSchedule.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
                _columnsSchedule.put("allday", new TableInfo.Column("allday", "INTEGER", true, 0));
                _columnsSchedule.put("warn_type", new TableInfo.Column("warn_type", "INTEGER", true, 0));
                _columnsSchedule.put("repeat_type", new TableInfo.Column("repeat_type", "INTEGER", true, 0));
                _columnsSchedule.put("work_id", new TableInfo.Column("work_id", "TEXT", false, 0));
                _columnsSchedule.put("friend_uid", new TableInfo.Column("friend_uid", "TEXT", false, 0));
                _columnsSchedule.put("remote_id", new TableInfo.Column("remote_id", "TEXT", false, 0));
                _columnsSchedule.put("remote_state", new TableInfo.Column("remote_state", "INTEGER", true, 0));
                // Empty sets mean the existing table must have no foreign keys or indices, or the
                // comparison fails.
                final HashSet<TableInfo.ForeignKey> _foreignKeysSchedule = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSchedule = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSchedule = new TableInfo("schedule", _columnsSchedule, _foreignKeysSchedule, _indicesSchedule);
                final TableInfo _existingSchedule = TableInfo.read(_db, "schedule");
                // The comparison covers name, columns, foreign keys and indices. The columns are
                // keyed by name, so the order of the put calls does not matter.
                if (! _infoSchedule.equals(_existingSchedule)) {
                    throw new IllegalStateException("Migration didn't properly handle schedule(com.belviren.administrator.wstlcalendar.domain.Schedule).\n"
                            + " Expected:\n" + _infoSchedule + "\n"
                            + " Found:\n" + _existingSchedule);
                }
                final HashMap<String, TableInfo.Column> _columnsFriend = new HashMap<String, TableInfo.Column>(11);
                // fid is a TEXT primary key, unlike the INTEGER autoincrement ids of the other
                // four tables, and every other friend column may be null.
                _columnsFriend.put("fid", new TableInfo.Column("fid", "TEXT", true, 1));
                _columnsFriend.put("uid", new TableInfo.Column("uid", "TEXT", false, 0));
                _columnsFriend.put("friendUid", new TableInfo.Column("friendUid", "TEXT", false, 0));
                _columnsFriend.put("state", new TableInfo.Column("state", "INTEGER", false, 0));
                _columnsFriend.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0));
                _columnsFriend.put("sex", new TableInfo.Column("sex", "INTEGER", false, 0));
                _columnsFriend.put("city", new TableInfo.Column("city", "TEXT", false, 0));
                _columnsFriend.put("country", new TableInfo.Column("country", "TEXT", false, 0));
                _columnsFriend.put("province", new TableInfo.Column("province", "TEXT", false, 0));
                _columnsFriend.put("headimgurl", new TableInfo.Column("headimgurl", "TEXT", false, 0));
                _columnsFriend.put("mobile", new TableInfo.Column("mobile", "INTEGER", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFriend = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFriend = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFriend = new TableInfo("friend", _columnsFriend, _foreignKeysFriend, _indicesFriend);
                final TableInfo _existingFriend = TableInfo.read(_db, "friend");
                if (! _infoFriend.equals(_existingFriend)) {
                    throw new IllegalStateException("Migration didn't properly handle friend(com.belviren.administrator.wstlcalendar.domain.FriendCustom).\n"
                            + " Expected:\n" + _infoFriend + "\n"
                            + " Found:\n" + _existingFriend);
                }
                // `state` is NOT NULL here, so a channel row with state 1, such as the one
                // MIGRATION_1_2 inserts, satisfies it.
                final HashMap<String, TableInfo.Column> _columnsChannels = new HashMap<String, TableInfo.Column>(5);
                _columnsChannels.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsChannels.put("imgname", new TableInfo.Column("imgname", "TEXT", false, 0));
                _columnsChannels.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsChannels.put("contents", new TableInfo.Column("contents", "TEXT", false, 0));
                _columnsChannels.put("state", new TableInfo.Column("state", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChannels = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChannels = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChannels = new TableInfo("channels", _columnsChannels, _foreignKeysChannels, _indicesChannels);
                final TableInfo _existingChannels = TableInfo.read(_db, "channels");
                if (! _infoChannels.equals(_existingChannels)) {
                    throw new IllegalStateException("Migration didn't properly handle channels(com.belviren.administrator.wstlcalendar.domain.Channels).\n"
                            + " Expected:\n" + _infoChannels + "\n"
                            + " Found:\n" + _existingChannels);
                }
                final HashMap<String, TableInfo.Column> _columnsProgram = new HashMap<String, TableInfo.Column>(17);
                _columnsProgram.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsProgram.put("uid", new TableInfo.Column("uid", "TEXT", false, 0));
                _columnsProgram.put("event_id", new TableInfo.Column("event_id", "TEXT", false, 0));
                _columnsProgram.put("pid", new TableInfo.Column("pid", "TEXT", false, 0));
                _columnsProgram.put("rstate", new TableInfo.Column("rstate", "INTEGER", true, 0));
                _columnsProgram.put("wid", new TableInfo.Column("wid", "TEXT", false, 0));
                // `type` is nullable in program but NOT NULL in schedule. Each expectation must
                // follow its own table's CREATE statement, or validation throws on every upgrade.
                _columnsProgram.put("type", new TableInfo.Column("type", "INTEGER", false, 0));
                _columnsProgram.put("warn_type", new TableInfo.Column("warn_type", "INTEGER", true, 0));
                _columnsProgram.put("repeat_type", new TableInfo.Column("repeat_type", "INTEGER", true, 0));
                _columnsProgram.put("warntime", new TableInfo.Column("warntime", "INTEGER", true, 0));
                _columnsProgram.put("begintime", new TableInfo.Column("begintime", "INTEGER", true, 0));
                _columnsProgram.put("endtime", new TableInfo.Column("endtime", "INTEGER", true, 0));
                _columnsProgram.put("lunar", new TableInfo.Column("lunar", "INTEGER", true, 0));
                _columnsProgram.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsProgram.put("address", new TableInfo.Column("address", "TEXT", false, 0));
                _columnsProgram.put("message", new TableInfo.Column("message", "TEXT", false, 0));
                _columnsProgram.put("friend_uid", new TableInfo.Column("friend_uid", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysProgram = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesProgram = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoProgram = new TableInfo("program", _columnsProgram, _foreignKeysProgram, _indicesProgram);
                final TableInfo _existingProgram = TableInfo.read(_db, "program");
                if (! _infoProgram.equals(_existingProgram)) {
                    throw new IllegalStateException("Migration didn't properly handle program(com.belviren.administrator.wstlcalendar.domain.Program).\n"
                            + " Expected:\n" + _infoProgram + "\n"
                            + " Found:\n" + _existingProgram);
                }
                final HashMap<String, TableInfo.Column> _columnsNotify = new HashMap<String, TableInfo.Column>(5);
                _columnsNotify.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsNotify.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
                _columnsNotify.put("expire", new TableInfo.Column("expire", "INTEGER", true, 0));
                _columnsNotify.put("content", new TableInfo.Column("content", "TEXT", false, 0));
                _columnsNotify.put("read", new TableInfo.Column("read", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNotify = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNotify = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNotify = new TableInfo("notify", _columnsNotify, _foreignKeysNotify, _indicesNotify);
                final TableInfo _existingNotify = TableInfo.read(_db, "notify");
                if (! _infoNotify.equals(_existingNotify)) {
                    throw new IllegalStateException("Migration didn't properly handle notify(com.belviren.administrator.wstlcalendar.domain.Notify).\n"
                            + " Expected:\n" + _infoNotify + "\n"
                            + " Found:\n" + _existingNotify);
                }
            }
        }, "969a56e52e38dc2e4d2499442f702223", "9935866900265ffaf68ce4a45d365cdb");
        // The helper takes the file name and context from the configuration and sends create,
        // upgrade and open events to _openCallback; which SQLite helper implementation is used is
        // left to the factory.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, before any table is touched.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All five deletes share one transaction. If any of them throws, endTransaction runs
            // without setTransactionSuccessful and every table keeps its rows. DELETE keeps the
            // AUTOINCREMENT counters, so new ids continue after the previous highest.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `schedule`");
            _db.execSQL("DELETE FROM `friend`");
            _db.execSQL("DELETE FROM `channels`");
            _db.execSQL("DELETE FROM `program`");
            _db.execSQL("DELETE FROM `notify`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // DAO query observers are refreshed only for changes to the tables named here; a table
        // left out of this list would change silently.
        return new InvalidationTracker(this, "schedule","friend","channels","program","notify");
    }

    @Override
    public FriendCustomDao getFriendCustomDao() {
        // This is the fast path without locking. The second null check under the lock stops two
        // threads that both saw null from creating two DAOs.
        if (friendCustomDao != null) {
            return friendCustomDao;
        } else {
            synchronized(this) {
                if(friendCustomDao == null) {
                    friendCustomDao = new FriendCustomDaoImpl(AppDatabse_Impl.this);
                }
                return friendCustomDao;
            }
        }
    }

    @Override
    public ChannelsDao getChannelsDao() {
        // Uses the same once-per-instance creation as getFriendCustomDao, guarded by the same lock
        // on this database.
        if (channelsDao != null) {
            return channelsDao;
        } else {
            synchronized(this) {
                if(channelsDao == null) {
                    channelsDao = new ChannelsDaoImpl(AppDatabse_Impl.this);
                }
                return channelsDao;
            }
        }
    }

    @Override
    public ProgramDao getProgramDao() {
        // Uses the same double-checked creation; the ProgramDaoImpl is built around this database.
        if (programDao != null) {
            return programDao;
        } else {
            synchronized(this) {
                if(programDao == null) {
                    programDao = new ProgramDaoImpl(AppDatabse_Impl.this);
                }
                return programDao;
            }
        }
    }

    @Override
    public NotifyDao getNotifyDao() {
        // Uses the same double-checked creation for the notify DAO.
        if (notifyDao != null) {
            return notifyDao;
        } else {
            synchronized(this) {
                if(notifyDao == null) {
                    notifyDao = new NotifyDaoImpl(AppDatabse_Impl.this);
                }
                return notifyDao;
            }
        }
    }
}
