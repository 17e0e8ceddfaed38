/*
 * Dagger-style factory for WeatherRepository that holds a UserApi provider. get goes through
 * createInstance to the static newInstance, and create wraps a provider in a factory.
 */
package com.belviren.administrator.wstlcalendar.repository;

import com.belviren.administrator.wstlcalendar.api.UserApi;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new WeatherRepository on each get() call, taking the UserApi from its provider at that
 * moment.
 */
public final class WeatherRepositoryFactory implements Factory<WeatherRepository> {
  private final Provider<UserApi> apiProvider;

  public WeatherRepositoryFactory(Provider<UserApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public WeatherRepository get() {
    return createInstance();
  }

  public WeatherRepository createInstance() {
    return newInstance(apiProvider);
  }

  public static WeatherRepository newInstance(Provider<UserApi> apiProvider) {
    // The provider is read once for each repository built.
    return new WeatherRepository(apiProvider.get());
  }

  public static WeatherRepositoryFactory create(Provider<UserApi> apiProvider) {
    return new WeatherRepositoryFactory(apiProvider);
  }
}
