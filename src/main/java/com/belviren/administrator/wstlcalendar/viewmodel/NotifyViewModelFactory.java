/*
 * A Dagger Factory that creates NotifyViewModel instances from a Provider of NotifyRepository.
 */
package com.belviren.administrator.wstlcalendar.viewmodel;

import com.belviren.administrator.wstlcalendar.repository.NotifyRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new NotifyViewModel on each get() call, taking its dependencies from the providers at that moment.
 */
public final class NotifyViewModelFactory implements Factory<NotifyViewModel> {
  /**
   * Holding the provider instead of a repository leaves the choice of a shared or a new repository
   * to the provider.
   */
  private final Provider<NotifyRepository> repositoryProvider;

  public NotifyViewModelFactory(Provider<NotifyRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NotifyViewModel get() {
    return provideInstance(repositoryProvider);
  }

  /**
   * Static so code holding only the provider can build a NotifyViewModel without a factory
   * instance.
   */
  public static NotifyViewModel provideInstance(Provider<NotifyRepository> repositoryProvider) {
    return new NotifyViewModel(repositoryProvider.get());
  }

  public static NotifyViewModelFactory create(Provider<NotifyRepository> repositoryProvider) {
    return new NotifyViewModelFactory(repositoryProvider);
  }
}
