/*
 * Room contract for Program rows kept in the warning table. It covers single-row insert, delete
 * and update, a row count, and lookups by a list of ids, by one id and by title. LiveData queries
 * return rows by type, by time window and all titles.
 */
package com.belviren.administrator.wstlcalendar.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.belviren.administrator.wstlcalendar.domain.Program;

import java.util.List;

@Dao
public interface ProgramDao {

    @Insert
    Long insert(Program warning);

    @Delete
    int delete(Program warning);

    @Update
    int update(Program warning);

    @Query("select count(*) from warning")
    int count();

    @Query("select *from warning where pid in (:pids)")
    List<Program> findByIds(int[] pids);

    @Query("select * from warning where type in (:types)")
    LiveData<List<Program>> findByTypes(List<Byte> types);

    @Query("select *from warning where pid = :id")
    Program findById(long id);

    /**
     * Returns type-0 programs that overlap the window, meaning they end no earlier than startTime
     * and begin no later than endTime, earliest start first. For example, a program from 9 to 11
     * matches a window from 10 to 12.
     */
    @Query("select * from warning where endtime>=:startTime and begintime<=:endTime and type = 0 order by begintime asc")
    LiveData<List<Program>> findBetween(long startTime, long endTime);

    @Query("select title from warning")
    LiveData<List<String>> getTitles();

    @Query("select * from warning where title = :title")
    Program findByName(String title);
}
