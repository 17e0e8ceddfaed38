/*
 * Dagger factory for AccountApi: each get() takes a Retrofit from its provider and has Retrofit
 * build an implementation of the interface.
 */
package com.belviren.administrator.wstlcalendar.di;

import com.belviren.administrator.wstlcalendar.api.AccountApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import retrofit2.Retrofit;

public final class AccountApiProvider implements Factory<AccountApi> {
  private final Provider<Retrofit> retrofitProvider;

  public AccountApiProvider(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AccountApi get() {
    return provideAccountApiInstance(retrofitProvider.get());
  }

  public static AccountApiProvider create(Provider<Retrofit> retrofitProvider) {
    return new AccountApiProvider(retrofitProvider);
  }

  /**
   * Retrofit.create returns a new proxy of the interface on every call, and the proxy turns each
   * method into an HTTP call.
   */
  public static AccountApi provideAccountApiInstance(Retrofit retrofit) {
    return retrofit.create(AccountApi.class);
  }
}
