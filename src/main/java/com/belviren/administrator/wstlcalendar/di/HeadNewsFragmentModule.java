/*
 * Declares the AndroidInjector subcomponent for HeadNewsFragment, with a Builder from
 * AndroidInjector.Builder that creates that fragment's injector.
 */
package com.belviren.administrator.wstlcalendar.di;

import com.belviren.administrator.wstlcalendar.fragment.HeadNewsFragment;

import dagger.android.AndroidInjector;

public abstract class HeadNewsFragmentModule {

    public interface HeadNewsFragmentSubcomponent extends AndroidInjector<HeadNewsFragment> {
        abstract class Builder extends AndroidInjector.Builder<HeadNewsFragment> {}
    }
}
