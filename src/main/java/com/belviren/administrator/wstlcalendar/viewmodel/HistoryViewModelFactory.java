/*
 * A Dagger Factory that creates HistoryViewModel instances from a Provider of HistoryRepository.
 */
package com.belviren.administrator.wstlcalendar.viewmodel;

import com.belviren.administrator.wstlcalendar.repository.HistoryRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new HistoryViewModel on each get() call, taking its dependencies from the providers at that moment.
 */
public final class HistoryViewModelFactory implements Factory<HistoryViewModel> {
  /**
   * Holding the provider instead of a repository leaves the choice of a shared or a new repository
   * to the provider.
   */
  private final Provider<HistoryRepository> repositoryProvider;

  public HistoryViewModelFactory(Provider<HistoryRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HistoryViewModel get() {
    return provideInstance(repositoryProvider);
  }

  /**
   * Static so code holding only the provider can build a HistoryViewModel without a factory
   * instance.
   */
  public static HistoryViewModel provideInstance(Provider<HistoryRepository> repositoryProvider) {
    return new HistoryViewModel(repositoryProvider.get());
  }

  public static HistoryViewModelFactory create(Provider<HistoryRepository> repositoryProvider) {
    return new HistoryViewModelFactory(repositoryProvider);
  }
}
