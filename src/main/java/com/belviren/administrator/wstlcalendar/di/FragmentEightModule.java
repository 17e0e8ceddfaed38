package com.belviren.administrator.wstlcalendar.di;

import com.belviren.administrator.wstlcalendar.fragment.HistoryFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for HistoryFragment, built through the nested builder.
 */
public abstract class FragmentEightModule {

    public interface FragmentEightSubcomponent  extends AndroidInjector<HistoryFragment> {
        abstract class FragmentEightSubcomponentFactory extends AndroidInjector.Builder<HistoryFragment> {}
    }
}
