/*
 * Declares the Dagger Android subcomponent that injects a FirstScreenActivity, together with the
 * builder that creates it.
 */
package com.belviren.administrator.wstlcalendar.di;

import com.belviren.administrator.wstlcalendar.activity.FirstScreenActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for FirstScreenActivity, built through the nested builder.
 */
public abstract class FirstScreenModule {

    /**
     * Extending AndroidInjector fixes the injection target as FirstScreenActivity.
     */
    public interface FirstScreenSubcomponent extends AndroidInjector<FirstScreenActivity> {
        abstract class Builder extends AndroidInjector.Builder<FirstScreenActivity> {}
    }
}
