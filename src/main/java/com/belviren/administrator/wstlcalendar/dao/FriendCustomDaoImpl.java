/*
 * Holds a RoomDatabase and an insert adapter that writes FriendCustom objects into the friend
 * table, binding each field to one of eleven parameters. The adapter is built once in the
 * constructor together with its SQL.
 */
package com.belviren.administrator.wstlcalendar.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

import com.belviren.administrator.wstlcalendar.domain.FriendCustom;

public class FriendCustomDaoImpl implements FriendCustomDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfFriendCustom;

    public FriendCustomDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFriendCustom = new EntityInsertionAdapter<FriendCustom>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means that an insert which clashes with an existing unique or primary
                // key removes the old row and writes the new one, instead of failing. fid is bound
                // exactly as given, with no nullif, so no key is generated here.
                return "INSERT OR REPLACE INTO `friend`(`fid`,`uid`,`friendUid`,`state`,`nickname`,`sex`,`city`,`country`,`province`,`headimgurl`,`mobile`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FriendCustom value) {
                // Every getter here returns a reference type, so each field is null-checked and
                // bound as SQL NULL when absent. Text fields use bindString, while state, sex and
                // mobile are unboxed into bindLong.
                if (value.getFid() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getFid());
                }
                if (value.getUid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUid());
                }
                if (value.getFriendUid() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getFriendUid());
                }
                if (value.getState() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getState());
                }
                if (value.getNickname() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getNickname());
                }
                if (value.getSex() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getSex());
                }
                if (value.getCity() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getCity());
                }
                if (value.getCountry() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCountry());
                }
                if (value.getProvince() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getProvince());
                }
                if (value.getHeadimgurl() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getHeadimgurl());
                }
                if (value.getMobile() == null) {
                    stmt.bindNull(11);
                } else {
                    // mobile is bound as a number through bindLong, unlike the text columns around
                    // it.
                    stmt.bindLong(11, value.getMobile());
                }
            }
        };
    }
}
