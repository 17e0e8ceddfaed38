package com.belviren.administrator.wstlcalendar.di;

import com.belviren.administrator.wstlcalendar.activity.MainActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for MainActivity, built through the nested builder.
 */
public abstract class MainModule {

    /**
     * The MainActivity instance is the Builder's seed; build() returns the injector that fills it.
     */
    public interface MainSubcomponent extends AndroidInjector<MainActivity> {
        abstract class Builder extends AndroidInjector.Builder<MainActivity> {}
    }
}
