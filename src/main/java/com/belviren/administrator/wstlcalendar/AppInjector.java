package com.belviren.administrator.wstlcalendar;

import com.belviren.administrator.wstlcalendar.adapter.FriendNotifyAdapter;
import com.belviren.administrator.wstlcalendar.adapter.ProgramNotifyAdapter;
import com.belviren.administrator.wstlcalendar.tool.MyApplication;

/**
 * What AppComponent injects by hand: the app object (which then hands out the Android injectors),
 * the workers and the self-injecting adapters.
 */
public interface AppInjector {
    /**
     * The application is injected here first, and the Android injectors are then reached through
     * it.
     */
    void inject(MyApplication application);

    /**
     * WorkManager creates the workers, not the component, so each worker fills its own fields
     * through one of these methods.
     */
    void inject(ScheduleQuietWork scheduleQuietWork);

    void inject(ScheduleWork work);

    void inject(SyncScheduleWork syncScheduleWork);

    void inject(ProgramNotifyAdapter adapter);

    void inject(FriendNotifyAdapter adapter);
}
