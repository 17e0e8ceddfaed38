/*
 * Dagger factory for ProgramApi: each get() takes a Retrofit from its provider and has Retrofit
 * build an implementation of the interface.
 */
package com.belviren.administrator.wstlcalendar.di;

import com.belviren.administrator.wstlcalendar.api.ProgramApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import retrofit2.Retrofit;

public final class ProgramApiProvider implements Factory<ProgramApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ProgramApiProvider(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProgramApi get() {
    return provideProgramApiInstance(retrofitProvider.get());
  }

  public static ProgramApiProvider create(Provider<Retrofit> retrofitProvider) {
    return new ProgramApiProvider(retrofitProvider);
  }

  /**
   * Retrofit.create returns a new proxy on each call, and the proxy turns each method into an HTTP
   * call.
   */
  public static ProgramApi provideProgramApiInstance(Retrofit retrofit) {
    return retrofit.create(ProgramApi.class);
  }
}
