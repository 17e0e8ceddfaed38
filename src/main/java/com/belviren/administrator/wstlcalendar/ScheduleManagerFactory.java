/*
 * Supplies ScheduleManager objects for injection: get and the static provideInstance both build
 * one from the repository the provider returns at that moment, and create wraps a provider.
 */
package com.belviren.administrator.wstlcalendar;

import com.belviren.administrator.wstlcalendar.repository.ProgramRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new ScheduleManager on each get() call, over the program repository its provider gives
 * at that moment.
 */
public final class ScheduleManagerFactory implements Factory<ScheduleManager> {
  private final Provider<ProgramRepository> repositoryProvider;

  public ScheduleManagerFactory(Provider<ProgramRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ScheduleManager get() {
    return provideInstance(repositoryProvider);
  }

  /**
   * This is static so code holding only the provider can build an instance without a factory
   * object.
   */
  public static ScheduleManager provideInstance(Provider<ProgramRepository> repositoryProvider) {
    return new ScheduleManager(repositoryProvider.get());
  }

  public static ScheduleManagerFactory create(Provider<ProgramRepository> repositoryProvider) {
    return new ScheduleManagerFactory(repositoryProvider);
  }
}
