/*
 * Produces a ChannelsDao each time get() is called. It pulls an AppDatabse from the stored
 * provider, passes it to DaoModule.provideChannelDao and rejects a null result. The instance
 * methods delegate to the static ones, so getChannelDao(Provider) and
 * providesChannelDao(AppDatabse) also work without building a factory.
 */
package com.belviren.administrator.wstlcalendar.di;

import com.belviren.administrator.wstlcalendar.AppDatabse;
import com.belviren.administrator.wstlcalendar.dao.ChannelsDao;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChannelDaoFactory implements Factory<ChannelsDao> {
  /**
   * Asked again on every get(); whether it returns the same database each time is up to the
   * provider.
   */
  private final Provider<AppDatabse> appDatabaseProvider;

  public ChannelDaoFactory(Provider<AppDatabse> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public ChannelsDao get() {
    return getChannelDao();
  }

  public static ChannelsDao getChannelDao(Provider<AppDatabse> appDatabaseProvider) {
    return providesChannelDao(appDatabaseProvider.get());
  }

  public static ChannelDaoFactory create(Provider<AppDatabse> appDatabaseProvider) {
    return new ChannelDaoFactory(appDatabaseProvider);
  }

  /**
   * Preconditions.checkNotNull throws NullPointerException carrying this message when the DAO
   * getter returns null.
   */
  public static ChannelsDao providesChannelDao(AppDatabse appDatabse) {
    return Preconditions.checkNotNull(DaoModule.provideChannelDao(appDatabse), "Cannot return null from a non-@Nullable @Provides method");
  }

  public ChannelsDao getChannelDao() {
    return getChannelDao(appDatabaseProvider);
  }
}
