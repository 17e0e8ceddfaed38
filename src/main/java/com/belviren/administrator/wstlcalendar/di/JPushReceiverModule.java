/*
 * Declares the Dagger Android subcomponent that injects a JPushReceiver, together with the builder
 * that creates it.
 */
package com.belviren.administrator.wstlcalendar.di;

import com.belviren.administrator.wstlcalendar.broadcast.JPushReceiver;

import dagger.android.AndroidInjector;

/**
 * Injector for JPushReceiver, built through the nested builder.
 */
public abstract class JPushReceiverModule {

    /**
     * Extending AndroidInjector fixes the injection target as JPushReceiver.
     */
    public interface JPushReceiverSubcomponent extends AndroidInjector<JPushReceiver> {
        abstract class Builder extends AndroidInjector.Builder<JPushReceiver> {}
    }
}
