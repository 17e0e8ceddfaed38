/*
 * Dagger-style factory for HistoryRepository. The static create wraps a provider, and get goes
 * through createInstance to the static newInstance, which builds the repository. Code can also
 * call newInstance directly without creating a factory.
 */
package com.belviren.administrator.wstlcalendar.repository;

import com.belviren.administrator.wstlcalendar.api.CalendarApi;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new HistoryRepository on each get() call, taking the CalendarApi from its provider at
 * that moment.
 */
public final class HistoryRepositoryFactory implements Factory<HistoryRepository> {
  private final Provider<CalendarApi> apiProvider;

  public HistoryRepositoryFactory(Provider<CalendarApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public HistoryRepository get() {
    return createInstance();
  }

  public HistoryRepository createInstance() {
    return newInstance(apiProvider);
  }

  public static HistoryRepository newInstance(Provider<CalendarApi> apiProvider) {
    // The provider is asked once for each repository, so a provider that hands out different
    // CalendarApi objects gives each repository its own.
    return new HistoryRepository(apiProvider.get());
  }

  public static HistoryRepositoryFactory create(Provider<CalendarApi> apiProvider) {
    return new HistoryRepositoryFactory(apiProvider);
  }
}
