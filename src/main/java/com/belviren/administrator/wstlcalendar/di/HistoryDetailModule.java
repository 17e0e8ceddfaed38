/*
 * Declares the Dagger Android subcomponent that injects a HistoryDetailActivity, together with the
 * builder that creates it.
 */
package com.belviren.administrator.wstlcalendar.di;

import com.belviren.administrator.wstlcalendar.activity.HistoryDetailActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for HistoryDetailActivity, built through the nested builder.
 */
public abstract class HistoryDetailModule {

    /**
     * Extending AndroidInjector fixes the injection target as HistoryDetailActivity.
     */
    public interface HistoryDetailSubcomponent extends AndroidInjector<HistoryDetailActivity> {
        abstract class Builder extends AndroidInjector.Builder<HistoryDetailActivity> {}
    }
}
