/*
 * Sets each dependency of a SyncScheduleWork by writing straight into its package-private fields,
 * one static method per field. The class must stay in the worker's package to keep that access.
 */
package com.belviren.administrator.wstlcalendar;

import com.belviren.administrator.wstlcalendar.api.ProgramApi;
import com.belviren.administrator.wstlcalendar.dao.ProgramDao;
import com.belviren.administrator.wstlcalendar.repository.ProgramRepository;

import java.util.concurrent.Executor;

/**
 * Sets the injected members of a SyncScheduleWork.
 */
public final class SyncScheduleWork_MembersInjector {
  /**
   * Private, so the class is used only through its static methods and never as an instance.
   */
  private SyncScheduleWork_MembersInjector() {
  }

  /**
   * Each setter overwrites its field, so calling one twice keeps the last value.
   */
  public static void injectProgramDao(SyncScheduleWork instance, ProgramDao programDao) {
    instance.programDao = programDao;
  }

  public static void injectProgramApi(SyncScheduleWork instance, ProgramApi programApi) {
    instance.programApi = programApi;
  }

  public static void injectProgramRepository(SyncScheduleWork instance, ProgramRepository programRepository) {
    instance.programRepository = programRepository;
  }

  public static void injectExecutor(SyncScheduleWork instance, Executor executor) {
    instance.executor = executor;
  }

  public static void injectScheduleManager(SyncScheduleWork instance, ScheduleManager scheduleManager) {
    instance.scheduleManager = scheduleManager;
  }
}
