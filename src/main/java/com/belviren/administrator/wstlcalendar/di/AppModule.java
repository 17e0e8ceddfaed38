/*
 * Supplies the application Context, the database and the background Executor by forwarding to
 * static accessors on MyApplication, AppDatabse and BackgroundExecutor. ContextFactory,
 * AppDatabaseFactory and ExecutorFactory call these methods and reject a null result.
 */
package com.belviren.administrator.wstlcalendar.di;

import android.content.Context;

import com.belviren.administrator.wstlcalendar.AppDatabse;
import com.belviren.administrator.wstlcalendar.BackgroundExecutor;
import com.belviren.administrator.wstlcalendar.tool.MyApplication;

import java.util.concurrent.Executor;

public abstract class AppModule {

    public static Context provideContext() {
        return MyApplication.getAppContext();
    }

    public static AppDatabse provideAppDatabase() {
        return AppDatabse.getInstance();
    }

    public static Executor provideExecutor() {
        return BackgroundExecutor.getExecutor();
    }
}
