/*
 * Supplies ProgramViewModel instances to the dependency graph. get() forwards its two providers to
 * the static provideInstance, which asks each provider for its object and then calls the view
 * model's constructor; create() is a static shortcut to the constructor.
 */
package com.belviren.administrator.wstlcalendar.viewmodel;

import com.belviren.administrator.wstlcalendar.ScheduleManager;
import com.belviren.administrator.wstlcalendar.repository.ProgramRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new ProgramViewModel on each get() call, taking its dependencies from the providers at that moment.
 */
public final class ProgramViewModelFactory implements Factory<ProgramViewModel> {
  /**
   * Providers are kept rather than the objects themselves, so nothing is resolved until a view
   * model is actually built.
   */
  private final Provider<ProgramRepository> repositoryProvider;

  private final Provider<ScheduleManager> scheduleManagerProvider;

  public ProgramViewModelFactory(Provider<ProgramRepository> repositoryProvider, Provider<ScheduleManager> scheduleManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.scheduleManagerProvider = scheduleManagerProvider;
  }

  @Override
  public ProgramViewModel get() {
    return provideInstance(repositoryProvider, scheduleManagerProvider);
  }

  public static ProgramViewModel provideInstance(Provider<ProgramRepository> repositoryProvider, Provider<ScheduleManager> scheduleManagerProvider) {
    // Both providers are asked again on every call, so whether the repository and schedule manager
    // are shared depends on how the providers themselves are scoped.
    return new ProgramViewModel(repositoryProvider.get(), scheduleManagerProvider.get());
  }

  public static ProgramViewModelFactory create(Provider<ProgramRepository> repositoryProvider, Provider<ScheduleManager> scheduleManagerProvider) {
    return new ProgramViewModelFactory(repositoryProvider, scheduleManagerProvider);
  }
}
