/*
 * A Dagger Factory that creates ChannelViewModel instances from a Provider of ChannelRepository.
 */
package com.belviren.administrator.wstlcalendar.viewmodel;

import com.belviren.administrator.wstlcalendar.repository.ChannelRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new ChannelViewModel on each get() call, taking its dependencies from the providers at that moment.
 */
public final class ChannelViewModelFactory implements Factory<ChannelViewModel> {
  /**
   * The provider is kept rather than a repository, so the choice between a shared and a new
   * repository rests with the provider.
   */
  private final Provider<ChannelRepository> repositoryProvider;

  public ChannelViewModelFactory(Provider<ChannelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChannelViewModel get() {
    return provideInstance(repositoryProvider);
  }

  /**
   * Static so code holding only the provider can build a ChannelViewModel without a factory
   * instance.
   */
  public static ChannelViewModel provideInstance(Provider<ChannelRepository> repositoryProvider) {
    return new ChannelViewModel(repositoryProvider.get());
  }

  public static ChannelViewModelFactory create(Provider<ChannelRepository> repositoryProvider) {
    return new ChannelViewModelFactory(repositoryProvider);
  }
}
