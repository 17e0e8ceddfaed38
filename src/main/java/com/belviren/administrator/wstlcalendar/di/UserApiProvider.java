/*
 * Dagger factory for UserApi: each get() takes a Retrofit from its provider and has Retrofit build
 * an implementation of the interface.
 */
package com.belviren.administrator.wstlcalendar.di;

import com.belviren.administrator.wstlcalendar.api.UserApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import retrofit2.Retrofit;

public final class UserApiProvider implements Factory<UserApi> {
  private final Provider<Retrofit> retrofitProvider;

  public UserApiProvider(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserApi get() {
    return provideUserApiInstance(retrofitProvider.get());
  }

  public static UserApiProvider create(Provider<Retrofit> retrofitProvider) {
    return new UserApiProvider(retrofitProvider);
  }

  /**
   * Retrofit.create returns a new proxy on each call, and each method becomes an HTTP call.
   */
  public static UserApi provideUserApiInstance(Retrofit retrofit) {
    return retrofit.create(UserApi.class);
  }
}
