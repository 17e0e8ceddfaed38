/*
 * Dagger factory for FriendApi: each get() takes a Retrofit from its provider and has Retrofit
 * build an implementation of the interface.
 */
package com.belviren.administrator.wstlcalendar.di;

import com.belviren.administrator.wstlcalendar.api.FriendApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import retrofit2.Retrofit;

public final class FriendApiProvider implements Factory<FriendApi> {
  private final Provider<Retrofit> retrofitProvider;

  public FriendApiProvider(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FriendApi get() {
    return provideFriendApiInstance(retrofitProvider.get());
  }

  public static FriendApiProvider create(Provider<Retrofit> retrofitProvider) {
    return new FriendApiProvider(retrofitProvider);
  }

  /**
   * Retrofit.create returns a new proxy on each call, and the proxy turns each method into an HTTP
   * call.
   */
  public static FriendApi provideFriendApiInstance(Retrofit retrofit) {
    return retrofit.create(FriendApi.class);
  }
}
