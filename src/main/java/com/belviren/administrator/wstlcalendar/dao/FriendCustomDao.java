/*
 * Room DAO interface for friend records that declares no methods.
 */
package com.belviren.administrator.wstlcalendar.dao;

import android.arch.persistence.room.Dao;

@Dao
public interface FriendCustomDao {
}
