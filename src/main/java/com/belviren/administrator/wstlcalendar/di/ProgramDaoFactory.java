/*
 * Supplies ProgramDao objects from an injected AppDatabse provider. The instance get() runs
 * through getProgramDao() to the static getProgramDao(Provider), which asks the provider for a
 * database. It then calls providesProgramDao, which runs the DaoModule method and null-checks the
 * result.
 */
package com.belviren.administrator.wstlcalendar.di;

import com.belviren.administrator.wstlcalendar.AppDatabse;
import com.belviren.administrator.wstlcalendar.dao.ProgramDao;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds a ProgramDao on each get(), through DaoModule.provideProgramDao.
 */
public final class ProgramDaoFactory implements Factory<ProgramDao> {
  /**
   * Asked once per get() and never cached here; a null database makes the DaoModule getter call
   * throw NullPointerException.
   */
  private final Provider<AppDatabse> appDatabaseProvider;

  public ProgramDaoFactory(Provider<AppDatabse> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public ProgramDao get() {
    return getProgramDao();
  }

  /**
   * Static form of the lookup, usable with any provider without building a factory.
   */
  public static ProgramDao getProgramDao(Provider<AppDatabse> appDatabaseProvider) {
    return providesProgramDao(appDatabaseProvider.get());
  }

  public static ProgramDaoFactory create(Provider<AppDatabse> appDatabaseProvider) {
    return new ProgramDaoFactory(appDatabaseProvider);
  }

  /**
   * Preconditions.checkNotNull throws NullPointerException with this message if the DAO getter
   * returns null.
   */
  public static ProgramDao providesProgramDao(AppDatabse appDatabse) {
    return Preconditions.checkNotNull(DaoModule.provideProgramDao(appDatabse), "Cannot return null from a non-@Nullable @Provides method");
  }

  public ProgramDao getProgramDao() {
    return getProgramDao(appDatabaseProvider);
  }
}
