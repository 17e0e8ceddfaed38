package com.belviren.administrator.wstlcalendar;

/**
 * Sets the injected members of a ScheduleWork.
 */
public final class ScheduleWork_MembersInjector {
  private ScheduleWork_MembersInjector() {
  }

  /**
   * Writes the package-private field directly, because ScheduleWork has no setter for it.
   */
  public static void injectScheduleManager(ScheduleWork instance, ScheduleManager scheduleManager) {
    instance.scheduleManager = scheduleManager;
  }
}
