package com.belviren.administrator.wstlcalendar.repository;

import com.belviren.administrator.wstlcalendar.api.ProgramApi;
import com.belviren.administrator.wstlcalendar.dao.ProgramDao;

import dagger.a.c_2;
import javax.a.a_2;

import java.util.concurrent.Executor;

/**
 * Builds a new ProgramRepository on each b() call, reading the dao, api and executor from their
 * providers at that moment.
 */
public final class ProgramRepositoryFactory implements c_2<ProgramRepository> {
  private final a_2<ProgramDao> daoProvider;

  private final a_2<ProgramApi> apiProvider;

  private final a_2<Executor> executorProvider;

  public ProgramRepositoryFactory(a_2<ProgramDao> daoProvider, a_2<ProgramApi> apiProvider,
      a_2<Executor> executorProvider) {
    this.daoProvider = daoProvider;
    this.apiProvider = apiProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public ProgramRepository b() {
    return createInstance();
  }

  public ProgramRepository createInstance() {
    return newInstance(daoProvider, apiProvider, executorProvider);
  }

  public static ProgramRepository newInstance(a_2<ProgramDao> daoProvider,
      a_2<ProgramApi> apiProvider, a_2<Executor> executorProvider) {
    // Each provider is asked once per created repository, in constructor order: dao, api,
    // executor.
    return new ProgramRepository(daoProvider.b(), apiProvider.b(), executorProvider.b());
  }

  public static ProgramRepositoryFactory create(a_2<ProgramDao> daoProvider,
      a_2<ProgramApi> apiProvider, a_2<Executor> executorProvider) {
    return new ProgramRepositoryFactory(daoProvider, apiProvider, executorProvider);
  }
}
