/*
 * Declares the Dagger Android subcomponent that injects a NotifyActivity, together with its
 * builder.
 */
package com.belviren.administrator.wstlcalendar.di;

import com.belviren.administrator.wstlcalendar.activity.NotifyActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for NotifyActivity, built through the nested builder.
 */
public abstract class NotifyModule {

    /**
     * Extending AndroidInjector fixes the injection target as NotifyActivity.
     */
    public interface NotifySubcomponent extends AndroidInjector<NotifyActivity> {
        abstract class Builder extends AndroidInjector.Builder<NotifyActivity> {}
    }
}
