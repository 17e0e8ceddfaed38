/*
 * Builds a new FriendRepository on every get() from three stored providers, for the
 * FriendCustomDao, the NewsApi and the Executor. get() goes through provideFriendRepository to the
 * static createFriendRepository, which asks each provider once, in that order. create() just wraps
 * the providers in a new factory without asking any of them for a value.
 */
package com.belviren.administrator.wstlcalendar.repository;

import com.belviren.administrator.wstlcalendar.dao.FriendCustomDao;
import com.belviren.administrator.wstlcalendar.api.NewsApi;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FriendRepositoryFactory implements Factory<FriendRepository> {
  private final Provider<FriendCustomDao> friendDaoProvider;

  private final Provider<NewsApi> friendApiProvider;

  private final Provider<Executor> executorProvider;

  public FriendRepositoryFactory(Provider<FriendCustomDao> friendDaoProvider,
      Provider<NewsApi> friendApiProvider, Provider<Executor> executorProvider) {
    this.friendDaoProvider = friendDaoProvider;
    this.friendApiProvider = friendApiProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public FriendRepository get() {
    return provideFriendRepository();
  }

  public FriendRepository provideFriendRepository() {
    return createFriendRepository(friendDaoProvider, friendApiProvider, executorProvider);
  }

  public static FriendRepository createFriendRepository(Provider<FriendCustomDao> friendDaoProvider,
      Provider<NewsApi> friendApiProvider, Provider<Executor> executorProvider) {
    // Arguments are passed by position, so their order must match FriendRepository's constructor:
    // DAO, then API, then executor.
    return new FriendRepository(friendDaoProvider.get(), friendApiProvider.get(), executorProvider.get());
  }

  public static FriendRepositoryFactory create(Provider<FriendCustomDao> friendDaoProvider,
      Provider<NewsApi> friendApiProvider, Provider<Executor> executorProvider) {
    return new FriendRepositoryFactory(friendDaoProvider, friendApiProvider, executorProvider);
  }
}
