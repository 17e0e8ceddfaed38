/*
 * Stores the application context in a static field, builds and registers the WeChat handle under
 * WX_APP_ID, and starts the push service, all in onCreate. The three dispatching injectors are
 * held in package-private fields, set by code in this package such as
 * MyApplication_MembersInjector, and returned as is by the three injector getters.
 */
package com.belviren.administrator.wstlcalendar.tool;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.belviren.administrator.wstlcalendar.AppComponent;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cn.jpush.android.api.JPushInterface;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.android.HasBroadcastReceiverInjector;
import dagger.android.support.HasSupportFragmentInjector;

/**
 * The app object: keeps the application context for the code that has no other, holds the WeChat
 * handle, registers with the push service and hands out the injectors that AndroidInjection asks
 * it for.
 */
public class MyApplication extends Application
        implements HasActivityInjector, HasSupportFragmentInjector, HasBroadcastReceiverInjector {

    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * This is null until onCreate runs, so getAppContext returns null before that.
     */
    private static Context context;

    public static IWXAPI wxApi;

    /**
     * Package-private so MyApplication_MembersInjector can assign them; each stays null until
     * assigned.
     */
    DispatchingAndroidInjector<Activity> activityInjector;
    DispatchingAndroidInjector<Fragment> fragmentInjector;
    DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverInjector;

    public static Context getAppContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first, so getAppContext already answers for whatever the later calls in onCreate
        // reach.
        context = getApplicationContext();
        AppComponent.create().inject(this);
        // The same id is used to create and to register the handle, which is kept in the public
        // static wxApi for other code.
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        wxApi.registerApp(WX_APP_ID);
        JPushInterface.init(this);
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        // Returns whatever was assigned to the field, including null if nothing was.
        return activityInjector;
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    @Override
    public AndroidInjector<BroadcastReceiver> broadcastReceiverInjector() {
        return broadcastReceiverInjector;
    }
}
