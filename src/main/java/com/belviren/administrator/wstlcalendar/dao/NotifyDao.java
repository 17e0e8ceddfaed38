/*
 * Room contract for the notify table. It offers an insert that returns the new row id, an update
 * that returns the count of changed rows, and a LiveData query filtered by type with the latest
 * expiry first.
 */
package com.belviren.administrator.wstlcalendar.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.belviren.administrator.wstlcalendar.domain.Notify;

import java.util.List;

@Dao
public interface NotifyDao {

    @Insert
    Long insert(Notify notify);

    @Update
    int update(Notify notify);

    @Query("select * from notify where type = :type order by expire desc")
    LiveData<List<Notify>> findByType(byte type);
}
