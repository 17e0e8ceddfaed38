/*
 * Declares the AndroidInjector subcomponent for HistoryFragment, with a Builder from
 * AndroidInjector.Builder that creates that fragment's injector.
 */
package com.belviren.administrator.wstlcalendar.di;

import com.belviren.administrator.wstlcalendar.fragment.HistoryFragment;

import dagger.android.AndroidInjector;

public abstract class HistoryFragmentModule {

    public interface HistoryFragmentSubcomponent  extends AndroidInjector<HistoryFragment> {
        abstract class Builder extends AndroidInjector.Builder<HistoryFragment> {}
    }
}
