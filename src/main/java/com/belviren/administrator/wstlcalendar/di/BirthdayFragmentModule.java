/*
 * Declares the Dagger Android subcomponent that injects a BirthdayFragment, with the builder
 * Dagger uses to create it.
 */
package com.belviren.administrator.wstlcalendar.di;

import com.belviren.administrator.wstlcalendar.fragment.BirthdayFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for BirthdayFragment, built through the nested builder.
 */
public abstract class BirthdayFragmentModule {

    /**
     * Extending AndroidInjector fixes the injection target as BirthdayFragment.
     */
    public interface BirthdayFragmentSubcomponent extends AndroidInjector<BirthdayFragment> {
        abstract class Builder extends AndroidInjector.Builder<BirthdayFragment> {}
    }
}
