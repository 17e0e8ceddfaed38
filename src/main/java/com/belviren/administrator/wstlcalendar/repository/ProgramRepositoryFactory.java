/*
 * Dagger-style factory for ProgramRepository that holds providers for the dao, the api and the
 * executor. get goes through createInstance to the static newInstance, and create wraps the three
 * providers in a factory.
 */
package com.belviren.administrator.wstlcalendar.repository;

import com.belviren.administrator.wstlcalendar.api.ProgramApi;
import com.belviren.administrator.wstlcalendar.dao.ProgramDao;

import dagger.internal.Factory;
import javax.inject.Provider;

import java.util.concurrent.Executor;

/**
 * Builds a new ProgramRepository on each get() call, reading the dao, api and executor from their
 * providers at that moment.
 */
public final class ProgramRepositoryFactory implements Factory<ProgramRepository> {
  private final Provider<ProgramDao> daoProvider;

  private final Provider<ProgramApi> apiProvider;

  private final Provider<Executor> executorProvider;

  public ProgramRepositoryFactory(Provider<ProgramDao> daoProvider, Provider<ProgramApi> apiProvider,
      Provider<Executor> executorProvider) {
    this.daoProvider = daoProvider;
    this.apiProvider = apiProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public ProgramRepository get() {
    return createInstance();
  }

  public ProgramRepository createInstance() {
    return newInstance(daoProvider, apiProvider, executorProvider);
  }

  public static ProgramRepository newInstance(Provider<ProgramDao> daoProvider,
      Provider<ProgramApi> apiProvider, Provider<Executor> executorProvider) {
    // The providers are read in the order dao, api, executor, each once per repository, so
    // repositories share an object only if its provider hands out the same one.
    return new ProgramRepository(daoProvider.get(), apiProvider.get(), executorProvider.get());
  }

  public static ProgramRepositoryFactory create(Provider<ProgramDao> daoProvider,
      Provider<ProgramApi> apiProvider, Provider<Executor> executorProvider) {
    // Nothing is resolved here; the providers are first used when get or newInstance builds a
    // repository.
    return new ProgramRepositoryFactory(daoProvider, apiProvider, executorProvider);
  }
}
