/*
 * A Dagger Factory that creates AdViewModel instances from a Provider of AdRepository.
 */
package com.belviren.administrator.wstlcalendar.viewmodel;

import com.belviren.administrator.wstlcalendar.repository.AdRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new AdViewModel on each get() call, taking its dependencies from the providers at that moment.
 */
public final class AdViewModelFactory implements Factory<AdViewModel> {
  /**
   * The provider is stored rather than a repository, so whether each view model gets a shared or a
   * new repository is up to the provider.
   */
  private final Provider<AdRepository> repositoryProvider;

  public AdViewModelFactory(Provider<AdRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AdViewModel get() {
    return provideInstance(repositoryProvider);
  }

  /**
   * Static so code holding only a provider can build a view model without a factory instance.
   */
  public static AdViewModel provideInstance(Provider<AdRepository> repositoryProvider) {
    return new AdViewModel(repositoryProvider.get());
  }

  public static AdViewModelFactory create(Provider<AdRepository> repositoryProvider) {
    return new AdViewModelFactory(repositoryProvider);
  }
}
