/*
 * Three static setters each write one injector field of a given MyApplication directly, replacing
 * any earlier value. This works only because those fields are package-private and this class
 * shares their package.
 */
package com.belviren.administrator.wstlcalendar.tool;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.support.v4.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

/**
 * Sets the three dispatching injectors of a MyApplication from outside the class.
 */
public final class MyApplication_MembersInjector {
    /**
     * The instance must not be null; the argument is stored without checks, so null clears the
     * field.
     */
    public static void setActivityInjector(MyApplication instance,
            DispatchingAndroidInjector<Activity> activityInjector) {
        instance.activityInjector = activityInjector;
    }

    public static void setFragmentInjector(MyApplication instance,
            DispatchingAndroidInjector<Fragment> fragmentInjector) {
        instance.fragmentInjector = fragmentInjector;
    }

    public static void setBroadcastReceiverInjector(MyApplication instance,
            DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverInjector) {
        instance.broadcastReceiverInjector = broadcastReceiverInjector;
    }
}
