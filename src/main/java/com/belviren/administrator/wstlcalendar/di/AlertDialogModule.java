/*
 * Declares the Dagger Android subcomponent that injects an AlertDialogActivity, with the builder
 * Dagger needs to create it.
 */
package com.belviren.administrator.wstlcalendar.di;

import com.belviren.administrator.wstlcalendar.activity.AlertDialogActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for AlertDialogActivity, built through the nested builder.
 */
public abstract class AlertDialogModule {

    /**
     * Extending AndroidInjector ties this subcomponent's inject method to AlertDialogActivity.
     */
    public interface AlertDialogSubcomponent extends AndroidInjector<AlertDialogActivity> {
        abstract class Builder extends AndroidInjector.Builder<AlertDialogActivity> {}
    }
}
