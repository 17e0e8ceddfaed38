/*
 * Declares the Dagger Android subcomponent that injects a FestivalFragment, together with the
 * builder that creates it.
 */
package com.belviren.administrator.wstlcalendar.di;

import com.belviren.administrator.wstlcalendar.fragment.FestivalFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for FestivalFragment, built through the nested builder.
 */
public abstract class FestivalFragmentModule {

    /**
     * Extending AndroidInjector fixes the injection target as FestivalFragment.
     */
    public interface FestivalFragmentSubcomponent extends AndroidInjector<FestivalFragment> {
        abstract class Builder extends AndroidInjector.Builder<FestivalFragment> {}
    }
}
