/*
 * Dagger factory for Retrofit: each get() takes a Context from its provider and builds a new
 * Retrofit from it, so this factory caches nothing.
 */
package com.belviren.administrator.wstlcalendar.di;

import android.content.Context;

import com.belviren.administrator.wstlcalendar.R;
import com.google.gson.GsonBuilder;

import javax.inject.Provider;

import dagger.internal.Factory;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit of the app's server: base URL from the server_url setting, JSON through Gson
 * with the app's date format.
 */
public final class RetrofitProvider implements Factory<Retrofit> {
  private final Provider<Context> contextProvider;

  public RetrofitProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(contextProvider.get());
  }

  public static RetrofitProvider create(Provider<Context> contextProvider) {
    return new RetrofitProvider(contextProvider);
  }

  /**
   * Retrofit rejects a base URL that does not end in a slash, and the API paths such as ad/list
   * are resolved against it. Date fields in every reply are read with the same pattern
   * ShowSoupActivity gives its own Gson.
   */
  public static Retrofit provideRetrofit(Context context) {
    return new Retrofit.Builder()
        .baseUrl(context.getString(R.string.server_url))
        .addConverterFactory(GsonConverterFactory.create(
            new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()))
        .build();
  }
}
