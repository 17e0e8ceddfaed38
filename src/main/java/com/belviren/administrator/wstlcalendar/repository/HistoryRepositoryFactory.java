package com.belviren.administrator.wstlcalendar.repository;

import com.belviren.administrator.wstlcalendar.api.CalendarApi;

import dagger.a.c_2;
import javax.a.a_2;

/**
 * Builds a new HistoryRepository on each b() call, taking the CalendarApi from its provider at
 * that moment.
 */
public final class HistoryRepositoryFactory implements c_2<HistoryRepository> {
  private final a_2<CalendarApi> apiProvider;

  public HistoryRepositoryFactory(a_2<CalendarApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public HistoryRepository b() {
    return createInstance();
  }

  public HistoryRepository createInstance() {
    return newInstance(apiProvider);
  }

  public static HistoryRepository newInstance(a_2<CalendarApi> apiProvider) {
    // The provider is asked for the api once per created repository.
    return new HistoryRepository(apiProvider.b());
  }

  public static HistoryRepositoryFactory create(a_2<CalendarApi> apiProvider) {
    return new HistoryRepositoryFactory(apiProvider);
  }
}
