/*
 * Supplies FriendCustomDao objects to the dependency graph from an injected AppDatabse provider.
 * The instance get() goes through getFriendDao() to the static getFriendDao(Provider), which asks
 * the provider for a database. It then calls providesFriendDao, which runs the DaoModule method
 * and rejects null.
 */
package com.belviren.administrator.wstlcalendar.di;

import com.belviren.administrator.wstlcalendar.AppDatabse;
import com.belviren.administrator.wstlcalendar.dao.FriendCustomDao;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds a FriendCustomDao on each get(). It comes from AppDatabse.getFriendCustomDao through
 * DaoModule.provideFriendCustomDao.
 */
public final class FriendDaoFactory implements Factory<FriendCustomDao> {
  /**
   * Queried on every get() and never cached here; if it yields null, the DaoModule getter call
   * throws NullPointerException.
   */
  private final Provider<AppDatabse> appDatabaseProvider;

  public FriendDaoFactory(Provider<AppDatabse> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public FriendCustomDao get() {
    return getFriendDao();
  }

  public static FriendCustomDao getFriendDao(Provider<AppDatabse> appDatabaseProvider) {
    return providesFriendDao(appDatabaseProvider.get());
  }

  public static FriendDaoFactory create(Provider<AppDatabse> appDatabaseProvider) {
    return new FriendDaoFactory(appDatabaseProvider);
  }

  /**
   * Public and static, so it can be called with a database directly; Preconditions.checkNotNull
   * throws NullPointerException with this text when the DAO is null.
   */
  public static FriendCustomDao providesFriendDao(AppDatabse appDatabse) {
    return Preconditions.checkNotNull(DaoModule.provideFriendCustomDao(appDatabse), "Cannot return null from a non-@Nullable @Provides method");
  }

  public FriendCustomDao getFriendDao() {
    return getFriendDao(appDatabaseProvider);
  }
}
