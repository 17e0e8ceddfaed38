/*
 * Declares the AndroidInjector subcomponent for SoupFragment, with a Builder from
 * AndroidInjector.Builder that creates that fragment's injector.
 */
package com.belviren.administrator.wstlcalendar.di;

import com.belviren.administrator.wstlcalendar.fragment.SoupFragment;

import dagger.android.AndroidInjector;

public abstract class SoupFragmentModule {

    public interface SoupFragmentSubcomponent extends AndroidInjector<SoupFragment> {
        abstract class Builder extends AndroidInjector.Builder<SoupFragment> {
        }
    }
}
