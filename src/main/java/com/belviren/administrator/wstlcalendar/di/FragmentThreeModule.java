package com.belviren.administrator.wstlcalendar.di;

import com.belviren.administrator.wstlcalendar.fragment.SoupFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for SoupFragment, built through the nested builder.
 */
public abstract class FragmentThreeModule {

    public interface FragmentThreeSubcomponent extends AndroidInjector<SoupFragment> {
        abstract class FragmentThreeSubcomponentFactory extends AndroidInjector.Builder<SoupFragment> {
        }
    }
}
