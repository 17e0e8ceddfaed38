/*
 * Room data-access contract for the channels table. It provides a bulk insert that returns row ids
 * and a single-row update. Two queries emit every channel as LiveData and emit again when the
 * table changes.
 */
package com.belviren.administrator.wstlcalendar.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.belviren.administrator.wstlcalendar.domain.Channels;

import java.util.List;

@Dao
public interface ChannelsDao {

    /**
     * Returns the row id of each inserted channel, in the same order as the input list.
     */
    @Insert
    List<Long> insertAll(List<Channels> channels);

    @Update
    void updateChannel(Channels channels);

    /**observeChannels
     * select channels
     * @return lists
     */
    @Query("select * from channels ")
    LiveData<List<Channels>> observeChannels();

    @Query("select * from channels")
    LiveData<List<Channels>> observeAllChannels();
}
