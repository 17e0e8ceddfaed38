/*
 * A Dagger Factory that creates FriendViewModel instances from a Provider of FriendRepository.
 */
package com.belviren.administrator.wstlcalendar.viewmodel;

import com.belviren.administrator.wstlcalendar.repository.FriendRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new FriendViewModel on each get() call, taking its dependencies from the providers at that moment.
 */
public final class FriendViewModelFactory implements Factory<FriendViewModel> {
  /**
   * Holding the provider instead of a repository leaves the choice of a shared or a new repository
   * to the provider.
   */
  private final Provider<FriendRepository> repositoryProvider;

  public FriendViewModelFactory(Provider<FriendRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FriendViewModel get() {
    return provideInstance(repositoryProvider);
  }

  /**
   * Static so code holding only the provider can build a FriendViewModel without a factory
   * instance.
   */
  public static FriendViewModel provideInstance(Provider<FriendRepository> repositoryProvider) {
    return new FriendViewModel(repositoryProvider.get());
  }

  public static FriendViewModelFactory create(Provider<FriendRepository> repositoryProvider) {
    return new FriendViewModelFactory(repositoryProvider);
  }
}
