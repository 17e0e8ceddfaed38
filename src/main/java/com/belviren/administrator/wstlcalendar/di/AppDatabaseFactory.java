/*
 * Hands out the app's AppDatabse through Factory.get(). The call passes through getAppDatabase and
 * providesAppDatabase to checkedAppDatabase, which takes AppModule.provideAppDatabase's result and
 * throws NullPointerException with the given message if it is null.
 */
package com.belviren.administrator.wstlcalendar.di;

import com.belviren.administrator.wstlcalendar.AppDatabse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppDatabaseFactory implements Factory<AppDatabse> {
  /**
   * The class keeps no state, so create() gives every caller this one shared instance.
   */
  private static final AppDatabaseFactory INSTANCE = new AppDatabaseFactory();

  @Override
  public AppDatabse get() {
    return getAppDatabase();
  }

  public AppDatabse getAppDatabase() {
    return providesAppDatabase();
  }

  public static AppDatabse providesAppDatabase() {
    return checkedAppDatabase();
  }

  public static AppDatabaseFactory create() {
    return INSTANCE;
  }

  public static AppDatabse checkedAppDatabase() {
    return Preconditions.checkNotNull(AppModule.provideAppDatabase(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
