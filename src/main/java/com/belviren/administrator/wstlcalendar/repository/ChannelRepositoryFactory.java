/*
 * Builds a new ChannelRepository on every get(), fetching a ChannelsDao and an Executor from the
 * two stored providers. get() delegates to provideChannelRepository, which calls the static
 * createChannelRepository. create() only wraps the providers in a new factory and asks neither of
 * them for a value.
 */
package com.belviren.administrator.wstlcalendar.repository;

import com.belviren.administrator.wstlcalendar.dao.ChannelsDao;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ChannelRepositoryFactory implements Factory<ChannelRepository> {
  private final Provider<ChannelsDao> channelDaoProvider;

  private final Provider<Executor> executorProvider;

  public ChannelRepositoryFactory(Provider<ChannelsDao> channelDaoProvider, Provider<Executor> executorProvider) {
    this.channelDaoProvider = channelDaoProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public ChannelRepository get() {
    return provideChannelRepository();
  }

  public ChannelRepository provideChannelRepository() {
    return createChannelRepository(channelDaoProvider, executorProvider);
  }

  public static ChannelRepository createChannelRepository(Provider<ChannelsDao> channelDaoProvider,
      Provider<Executor> executorProvider) {
    // The DAO provider is asked before the executor provider, once each for every repository
    // built.
    return new ChannelRepository(channelDaoProvider.get(), executorProvider.get());
  }

  public static ChannelRepositoryFactory create(Provider<ChannelsDao> channelDaoProvider,
      Provider<Executor> executorProvider) {
    return new ChannelRepositoryFactory(channelDaoProvider, executorProvider);
  }
}
