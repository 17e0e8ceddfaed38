package com.belviren.administrator.wstlcalendar.repository;

import com.belviren.administrator.wstlcalendar.dao.NotifyDao;

import dagger.a.c_2;
import javax.a.a_2;

import java.util.concurrent.Executor;

/**
 * Builds a new NotifyRepository on each b() call, reading both the dao and the executor from their
 * providers at that moment.
 */
public final class NotifyRepositoryFactory implements c_2<NotifyRepository> {
  private final a_2<NotifyDao> daoProvider;

  private final a_2<Executor> executorProvider;

  public NotifyRepositoryFactory(a_2<NotifyDao> daoProvider, a_2<Executor> executorProvider) {
    this.daoProvider = daoProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public NotifyRepository b() {
    return createInstance();
  }

  public NotifyRepository createInstance() {
    return newInstance(daoProvider, executorProvider);
  }

  public static NotifyRepository newInstance(a_2<NotifyDao> daoProvider, a_2<Executor> executorProvider) {
    // Each provider is asked once per created repository, in the order dao then executor.
    return new NotifyRepository(daoProvider.b(), executorProvider.b());
  }

  public static NotifyRepositoryFactory create(a_2<NotifyDao> daoProvider, a_2<Executor> executorProvider) {
    return new NotifyRepositoryFactory(daoProvider, executorProvider);
  }
}
