package com.belviren.administrator.wstlcalendar.tool;

import android.app.Application;
import android.content.Context;

/** The app object: keeps the application context for the code that has no other. */
public class MyApplication extends Application {

    private static Context context;

    public static Context getAppContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
