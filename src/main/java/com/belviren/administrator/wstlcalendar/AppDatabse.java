/*
 * Holds the app's single Room database and hands out its four DAOs through abstract getters that
 * the AppDatabse_Impl subclass fills in. getInstance opens it lazily from the application context
 * under the name in the database_name string resource. Callers should go through getInstance so
 * that they all share one instance with MIGRATION_1_2 registered.
 */
package com.belviren.administrator.wstlcalendar;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.migration.Migration;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.belviren.administrator.wstlcalendar.dao.ChannelsDao;
import com.belviren.administrator.wstlcalendar.dao.FriendCustomDao;
import com.belviren.administrator.wstlcalendar.dao.NotifyDao;
import com.belviren.administrator.wstlcalendar.dao.ProgramDao;
import com.belviren.administrator.wstlcalendar.tool.MyApplication;

public abstract class AppDatabse extends RoomDatabase {

    public abstract FriendCustomDao getFriendCustomDao();
    public abstract ChannelsDao getChannelsDao();
    public abstract ProgramDao getProgramDao();
    public abstract NotifyDao getNotifyDao();

    private static AppDatabse instance;

    public static AppDatabse getInstance() {
        if (instance == null) {
            synchronized (AppDatabse.class) {
                if (instance == null) {
                    final Context context = MyApplication.getAppContext();
                    // Room finds AppDatabse_Impl in this package by its name and instantiates it,
                    // and build does not open the file itself.
                    instance = Room.databaseBuilder(context, AppDatabse.class, context.getString(R.string.database_name))
                            .addMigrations(MIGRATION_1_2)
                            .build();
                }
            }
        }
        return instance;
    }

    //升级到版本2时插入广告频道
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The values are given as strings, but SQLite's INTEGER affinity stores id 8 and state
            // 1 as integers. SQLite ignores the case of "Channels", so this targets `channels`. An
            // existing row with id 8 is a conflict resolved with the rollback algorithm, not
            // overwritten.
            ContentValues values = new ContentValues();
            values.put("id", "8");
            values.put("imgname", "ad");
            values.put("name", "广告");
            values.put("contents", "磁吸数据线，一触即充");
            values.put("state", "1");
            database.insert("Channels", SQLiteDatabase.CONFLICT_ROLLBACK, values);
        }
    };
}
