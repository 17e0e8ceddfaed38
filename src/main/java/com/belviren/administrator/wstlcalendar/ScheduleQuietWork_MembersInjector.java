package com.belviren.administrator.wstlcalendar;

/** Sets the package-private ScheduleManager field of a ScheduleQuietWork. */
public final class ScheduleQuietWork_MembersInjector {
    /**
     * This setter writes the field directly, so the field must stay package-private.
     */
    public static void injectScheduleManager(ScheduleQuietWork instance, ScheduleManager scheduleManager) {
        instance.scheduleManager = scheduleManager;
    }
}
