/*
 * Creates a new AdRepository on every get() with an AccountApi fetched from the stored provider.
 * The static createAdRepository does the same for a given provider, and create() wraps a provider
 * in a new factory without asking it for a value.
 */
package com.belviren.administrator.wstlcalendar.repository;

import com.belviren.administrator.wstlcalendar.api.AccountApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AdRepositoryFactory implements Factory<AdRepository> {
  private final Provider<AccountApi> adApiProvider;

  public AdRepositoryFactory(Provider<AccountApi> adApiProvider) {
    this.adApiProvider = adApiProvider;
  }

  @Override
  public AdRepository get() {
    return provideAdRepository();
  }

  public AdRepository provideAdRepository() {
    return createAdRepository(adApiProvider);
  }

  /**
   * The provider is asked once per repository, and the repository keeps whichever AccountApi it
   * received.
   */
  public static AdRepository createAdRepository(Provider<AccountApi> adApiProvider) {
    return new AdRepository(adApiProvider.get());
  }

  public static AdRepositoryFactory create(Provider<AccountApi> adApiProvider) {
    return new AdRepositoryFactory(adApiProvider);
  }
}
