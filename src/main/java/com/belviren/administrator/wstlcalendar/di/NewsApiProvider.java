/*
 * Dagger factory for NewsApi: each get() takes a Retrofit from its provider and has Retrofit build
 * an implementation of the interface.
 */
package com.belviren.administrator.wstlcalendar.di;

import com.belviren.administrator.wstlcalendar.api.NewsApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import retrofit2.Retrofit;

public final class NewsApiProvider implements Factory<NewsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NewsApiProvider(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NewsApi get() {
    return provideNewsApiInstance(retrofitProvider.get());
  }

  public static NewsApiProvider create(Provider<Retrofit> retrofitProvider) {
    return new NewsApiProvider(retrofitProvider);
  }

  /**
   * Retrofit.create returns a new proxy on each call, and each method becomes an HTTP call.
   */
  public static NewsApi provideNewsApiInstance(Retrofit retrofit) {
    return retrofit.create(NewsApi.class);
  }
}
