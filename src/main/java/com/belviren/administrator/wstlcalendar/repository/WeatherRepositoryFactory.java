package com.belviren.administrator.wstlcalendar.repository;

import com.belviren.administrator.wstlcalendar.api.UserApi;

import dagger.a.c_2;
import javax.a.a_2;

/**
 * Builds a new WeatherRepository on each b() call, taking the UserApi from its provider at that
 * moment.
 */
public final class WeatherRepositoryFactory implements c_2<WeatherRepository> {
  private final a_2<UserApi> apiProvider;

  public WeatherRepositoryFactory(a_2<UserApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public WeatherRepository b() {
    return createInstance();
  }

  public WeatherRepository createInstance() {
    return newInstance(apiProvider);
  }

  public static WeatherRepository newInstance(a_2<UserApi> apiProvider) {
    // The provider is asked for the api once per created repository.
    return new WeatherRepository(apiProvider.b());
  }

  public static WeatherRepositoryFactory create(a_2<UserApi> apiProvider) {
    return new WeatherRepositoryFactory(apiProvider);
  }
}
