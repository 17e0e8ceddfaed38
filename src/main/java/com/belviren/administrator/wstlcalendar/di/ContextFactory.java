/*
 * Supplies the application Context: get() runs through getContext and providesContext to
 * checkedContext, which takes MyApplication.getAppContext via AppModule.provideContext and throws
 * NullPointerException if it is null.
 */
package com.belviren.administrator.wstlcalendar.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  /**
   * The class holds no state, so one shared instance serves every create() call.
   */
  private static final ContextFactory INSTANCE = new ContextFactory();

  @Override
  public Context get() {
    return getContext();
  }

  public Context getContext() {
    return providesContext();
  }

  public static Context providesContext() {
    return checkedContext();
  }

  public static ContextFactory create() {
    return INSTANCE;
  }

  public static Context checkedContext() {
    return Preconditions.checkNotNull(AppModule.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
