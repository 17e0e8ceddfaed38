/*
 * Declares the AndroidInjector subcomponent for AdFragment, with a Builder taken from
 * AndroidInjector.Builder to build its injector.
 */
package com.belviren.administrator.wstlcalendar.di;

import com.belviren.administrator.wstlcalendar.fragment.AdFragment;

import dagger.android.AndroidInjector;

public abstract class AdFragmentModule {

    public interface AdFragmentSubcomponent extends AndroidInjector<AdFragment>{
        abstract class Builder extends AndroidInjector.Builder<AdFragment> {}
    }
}
