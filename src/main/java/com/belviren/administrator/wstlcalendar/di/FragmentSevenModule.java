package com.belviren.administrator.wstlcalendar.di;

import com.belviren.administrator.wstlcalendar.fragment.HeadNewsFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for HeadNewsFragment, built through the nested builder.
 */
public abstract class FragmentSevenModule {

    public interface FragmentSevenSubcomponent extends AndroidInjector<HeadNewsFragment> {
        abstract class FragmentSevenSubcomponentFactory extends AndroidInjector.Builder<HeadNewsFragment> {}
    }
}
