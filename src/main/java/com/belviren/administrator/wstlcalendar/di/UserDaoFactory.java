package com.belviren.administrator.wstlcalendar.di;

import com.belviren.administrator.wstlcalendar.AppDatabse;
import com.belviren.administrator.wstlcalendar.dao.ProgramDao;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The class name says User, but this factory yields ProgramDao, through
 * DaoModule.provideProgramDao.
 */
public final class UserDaoFactory implements Factory<ProgramDao> {
  private final Provider<AppDatabse> appDatabaseProvider;

  public UserDaoFactory(Provider<AppDatabse> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public ProgramDao get() {
    return getUserDao();
  }

  public static ProgramDao getUserDao(Provider<AppDatabse> appDatabaseProvider) {
    return providesUserDao(appDatabaseProvider.get());
  }

  public static UserDaoFactory create(Provider<AppDatabse> appDatabaseProvider) {
    return new UserDaoFactory(appDatabaseProvider);
  }

  /**
   * Throws if DaoModule.provideProgramDao returns null for the given database.
   */
  public static ProgramDao providesUserDao(AppDatabse appDatabse) {
    return Preconditions.checkNotNull(DaoModule.provideProgramDao(appDatabse), "Cannot return null from a non-@Nullable @Provides method");
  }

  public ProgramDao getUserDao() {
    return getUserDao(appDatabaseProvider);
  }
}
