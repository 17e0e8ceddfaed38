/*
 * Dagger factory for NotifyDao. get() goes through the instance getNotifyDao to the static
 * overload, which takes an AppDatabse from the provider. That database is handed to
 * providesNotifyDao, which delegates to DaoModule.provideNotifyDao and checks the result.
 */
package com.belviren.administrator.wstlcalendar.di;

import com.belviren.administrator.wstlcalendar.AppDatabse;
import com.belviren.administrator.wstlcalendar.dao.NotifyDao;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds a NotifyDao on each get(), through DaoModule.provideNotifyDao.
 */
public final class NotifyDaoFactory implements Factory<NotifyDao> {
  /**
   * The database is requested afresh on every get(); this factory keeps neither the database nor
   * the DAO.
   */
  private final Provider<AppDatabse> appDatabaseProvider;

  public NotifyDaoFactory(Provider<AppDatabse> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public NotifyDao get() {
    return getNotifyDao();
  }

  public static NotifyDao getNotifyDao(Provider<AppDatabse> appDatabaseProvider) {
    return providesNotifyDao(appDatabaseProvider.get());
  }

  public static NotifyDaoFactory create(Provider<AppDatabse> appDatabaseProvider) {
    return new NotifyDaoFactory(appDatabaseProvider);
  }

  /**
   * Throws if DaoModule.provideNotifyDao returns null for the given database.
   */
  public static NotifyDao providesNotifyDao(AppDatabse appDatabse) {
    // A null result fails here as a NullPointerException carrying this message, instead of later
    // wherever the DAO is used.
    return Preconditions.checkNotNull(DaoModule.provideNotifyDao(appDatabse), "Cannot return null from a non-@Nullable @Provides method");
  }

  public NotifyDao getNotifyDao() {
    return getNotifyDao(appDatabaseProvider);
  }
}
