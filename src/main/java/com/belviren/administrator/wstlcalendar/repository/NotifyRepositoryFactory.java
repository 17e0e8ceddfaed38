/*
 * Dagger-style factory for NotifyRepository that holds one provider for the dao and one for the
 * executor. get goes through createInstance to the static newInstance, and create builds a factory
 * from the two providers.
 */
package com.belviren.administrator.wstlcalendar.repository;

import com.belviren.administrator.wstlcalendar.dao.NotifyDao;

import dagger.internal.Factory;
import javax.inject.Provider;

import java.util.concurrent.Executor;

/**
 * Builds a new NotifyRepository on each get() call, reading both the dao and the executor from their
 * providers at that moment.
 */
public final class NotifyRepositoryFactory implements Factory<NotifyRepository> {
  private final Provider<NotifyDao> daoProvider;

  private final Provider<Executor> executorProvider;

  public NotifyRepositoryFactory(Provider<NotifyDao> daoProvider, Provider<Executor> executorProvider) {
    this.daoProvider = daoProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public NotifyRepository get() {
    return createInstance();
  }

  public NotifyRepository createInstance() {
    return newInstance(daoProvider, executorProvider);
  }

  public static NotifyRepository newInstance(Provider<NotifyDao> daoProvider, Provider<Executor> executorProvider) {
    // Each provider is read exactly once per repository, dao first and then executor. A provider
    // that hands out new objects therefore gives each repository its own dao and executor.
    return new NotifyRepository(daoProvider.get(), executorProvider.get());
  }

  public static NotifyRepositoryFactory create(Provider<NotifyDao> daoProvider, Provider<Executor> executorProvider) {
    // Only wraps the providers; nothing is resolved until get or newInstance runs.
    return new NotifyRepositoryFactory(daoProvider, executorProvider);
  }
}
