package com.belviren.administrator.wstlcalendar.di;

import com.belviren.administrator.wstlcalendar.api.ProgramApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import retrofit2.Retrofit;

/** Despite its name, provides the program sync api (AppComponent wires it so). */
public final class WeatherApiProvider implements Factory<ProgramApi> {
  private final Provider<Retrofit> retrofitProvider;

  public WeatherApiProvider(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProgramApi get() {
    return provideWeatherApiInstance(retrofitProvider.get());
  }

  public static WeatherApiProvider create(Provider<Retrofit> retrofitProvider) {
    return new WeatherApiProvider(retrofitProvider);
  }

  public static ProgramApi provideWeatherApiInstance(Retrofit retrofit) {
    return retrofit.create(ProgramApi.class);
  }
}
