package com.belviren.administrator.wstlcalendar.di;

import com.belviren.administrator.wstlcalendar.AppDatabse;
import com.belviren.administrator.wstlcalendar.dao.ChannelsDao;
import com.belviren.administrator.wstlcalendar.dao.FriendCustomDao;
import com.belviren.administrator.wstlcalendar.dao.NotifyDao;
import com.belviren.administrator.wstlcalendar.dao.ProgramDao;

/**
 * Maps each DAO type to its getter on AppDatabse. The getter names do not match the DAO types, so
 * check the return type before changing one.
 */
public abstract class DaoModule {

    public static FriendCustomDao provideFriendDao(AppDatabse appDatabse) {
        return appDatabse.getScheduleDao();
    }

    /**
     * ChannelsDao comes from getFriendDao, because that is the getter whose type matches.
     */
    public static ChannelsDao provideChannelDao(AppDatabse appDatabse) {
        return appDatabse.getFriendDao();
    }

    public static ProgramDao provideProgramDao(AppDatabse appDatabse) {
        return appDatabse.getProgramDao();
    }

    public static NotifyDao provideUserDao(AppDatabse appDatabse) {
        return appDatabse.getNotifyDao();
    }
}
