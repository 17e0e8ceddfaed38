package com.belviren.administrator.wstlcalendar.di;

import com.belviren.administrator.wstlcalendar.fragment.AdFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for AdFragment, built through the nested builder.
 */
public abstract class FragmentOneModule {

    public interface FragmentOneSubcomponent extends AndroidInjector<AdFragment>{
        abstract class FragmentOneSubcomponentFactory extends AndroidInjector.Builder<AdFragment> {}
    }
}
