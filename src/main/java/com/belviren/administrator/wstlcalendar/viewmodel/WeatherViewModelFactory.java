/*
 * Supplies WeatherViewModel instances to the dependency graph. get() hands its repository and
 * Context providers to the static provideInstance, which resolves both and calls the constructor;
 * create() wraps the constructor.
 */
package com.belviren.administrator.wstlcalendar.viewmodel;

import android.content.Context;
import com.belviren.administrator.wstlcalendar.repository.WeatherRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new WeatherViewModel on each get() call, taking its dependencies from the providers at that moment.
 */
public final class WeatherViewModelFactory implements Factory<WeatherViewModel> {
  private final Provider<WeatherRepository> repositoryProvider;

  private final Provider<Context> contextProvider;

  public WeatherViewModelFactory(Provider<WeatherRepository> repositoryProvider, Provider<Context> contextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public WeatherViewModel get() {
    return provideInstance(repositoryProvider, contextProvider);
  }

  public static WeatherViewModel provideInstance(Provider<WeatherRepository> repositoryProvider, Provider<Context> contextProvider) {
    // The Context is resolved here at build time and then held by the view model, which needs it
    // for the preferences lookup in getCity.
    return new WeatherViewModel(repositoryProvider.get(), contextProvider.get());
  }

  public static WeatherViewModelFactory create(Provider<WeatherRepository> repositoryProvider, Provider<Context> contextProvider) {
    return new WeatherViewModelFactory(repositoryProvider, contextProvider);
  }
}
