/*
 * Declares the Dagger Android subcomponent that injects a MemorialDayFragment, together with the
 * builder that creates it.
 */
package com.belviren.administrator.wstlcalendar.di;

import com.belviren.administrator.wstlcalendar.fragment.MemorialDayFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for MemorialDayFragment, built through the nested builder.
 */
public abstract class MemorialDayFragmentModule {

    /**
     * Extending AndroidInjector fixes the injection target as MemorialDayFragment.
     */
    public interface MemorialDayFragmentSubcomponent extends AndroidInjector<MemorialDayFragment> {
        abstract class Builder extends AndroidInjector.Builder<MemorialDayFragment> {}
    }
}
