/*
 * Declares the Dagger Android subcomponent that injects a ProgramNormalDayFragment, together with
 * the builder Dagger uses to create it.
 */
package com.belviren.administrator.wstlcalendar.di;

import com.belviren.administrator.wstlcalendar.fragment.ProgramNormalDayFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for ProgramNormalDayFragment, built through the nested builder.
 */
public abstract class ProgramNormalDayFragmentModule {

    /**
     * Extending AndroidInjector fixes the injection target as ProgramNormalDayFragment.
     */
    public interface ProgramNormalDayFragmentSubcomponent extends AndroidInjector<ProgramNormalDayFragment> {
        abstract class Builder extends AndroidInjector.Builder<ProgramNormalDayFragment> {}
    }
}
