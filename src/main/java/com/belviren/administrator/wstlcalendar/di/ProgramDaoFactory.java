package com.belviren.administrator.wstlcalendar.di;

import com.belviren.administrator.wstlcalendar.AppDatabse;
import com.belviren.administrator.wstlcalendar.dao.NotifyDao;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The class name says Program, but this factory yields NotifyDao, through
 * DaoModule.provideNotifyDao.
 */
public final class ProgramDaoFactory implements Factory<NotifyDao> {
  private final Provider<AppDatabse> appDatabaseProvider;

  public ProgramDaoFactory(Provider<AppDatabse> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public NotifyDao get() {
    return getProgramDao();
  }

  public static NotifyDao getProgramDao(Provider<AppDatabse> appDatabaseProvider) {
    return providesProgramDao(appDatabaseProvider.get());
  }

  public static ProgramDaoFactory create(Provider<AppDatabse> appDatabaseProvider) {
    return new ProgramDaoFactory(appDatabaseProvider);
  }

  /**
   * Throws if DaoModule.provideNotifyDao returns null for the given database.
   */
  public static NotifyDao providesProgramDao(AppDatabse appDatabse) {
    return Preconditions.checkNotNull(DaoModule.provideNotifyDao(appDatabse), "Cannot return null from a non-@Nullable @Provides method");
  }

  public NotifyDao getProgramDao() {
    return getProgramDao(appDatabaseProvider);
  }
}
