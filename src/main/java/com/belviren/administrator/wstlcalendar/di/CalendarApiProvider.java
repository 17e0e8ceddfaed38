/*
 * Dagger factory for CalendarApi: each get() takes a Retrofit from its provider and lets Retrofit
 * build an implementation of the interface.
 */
package com.belviren.administrator.wstlcalendar.di;

import com.belviren.administrator.wstlcalendar.api.CalendarApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import retrofit2.Retrofit;

public final class CalendarApiProvider implements Factory<CalendarApi> {
  private final Provider<Retrofit> retrofitProvider;

  public CalendarApiProvider(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CalendarApi get() {
    return provideCalendarApiInstance(retrofitProvider.get());
  }

  public static CalendarApiProvider create(Provider<Retrofit> retrofitProvider) {
    return new CalendarApiProvider(retrofitProvider);
  }

  /**
   * Retrofit.create returns a new proxy on each call, and each proxy method becomes an HTTP call
   * against the Retrofit's base URL.
   */
  public static CalendarApi provideCalendarApiInstance(Retrofit retrofit) {
    return retrofit.create(CalendarApi.class);
  }
}
