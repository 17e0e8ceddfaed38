/*
 * Supplies the background Executor: get() runs through getExecutor and providesExecutor to
 * checkedExecutor, which takes BackgroundExecutor.getExecutor via AppModule.provideExecutor and
 * throws NullPointerException if it is null.
 */
package com.belviren.administrator.wstlcalendar.di;

import java.util.concurrent.Executor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExecutorFactory implements Factory<Executor> {
  /**
   * The class has no state, so create() always returns this single instance.
   */
  private static final ExecutorFactory INSTANCE = new ExecutorFactory();

  @Override
  public Executor get() {
    return getExecutor();
  }

  public Executor getExecutor() {
    return providesExecutor();
  }

  public static Executor providesExecutor() {
    return checkedExecutor();
  }

  public static ExecutorFactory create() {
    return INSTANCE;
  }

  public static Executor checkedExecutor() {
    return Preconditions.checkNotNull(AppModule.provideExecutor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
