/*
 * Supplies four DAOs from a given AppDatabse. ChannelDaoFactory, FriendDaoFactory and
 * ProgramDaoFactory call these methods and null-check the results.
 */
package com.belviren.administrator.wstlcalendar.di;

import com.belviren.administrator.wstlcalendar.AppDatabse;
import com.belviren.administrator.wstlcalendar.dao.ChannelsDao;
import com.belviren.administrator.wstlcalendar.dao.FriendCustomDao;
import com.belviren.administrator.wstlcalendar.dao.NotifyDao;
import com.belviren.administrator.wstlcalendar.dao.ProgramDao;

/**
 * Maps each DAO type to its getter on AppDatabse.
 */
public abstract class DaoModule {

    /**
     * Each method only calls a getter on the database it is given, so a null appDatabse throws
     * NullPointerException here; whether repeated calls return the same DAO depends on AppDatabse.
     */
    public static FriendCustomDao provideFriendCustomDao(AppDatabse appDatabse) {
        return appDatabse.getFriendCustomDao();
    }

    public static ChannelsDao provideChannelDao(AppDatabse appDatabse) {
        return appDatabse.getChannelsDao();
    }

    public static ProgramDao provideProgramDao(AppDatabse appDatabse) {
        return appDatabse.getProgramDao();
    }

    public static NotifyDao provideNotifyDao(AppDatabse appDatabse) {
        return appDatabse.getNotifyDao();
    }
}
