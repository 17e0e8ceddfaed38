/*
 * Declares the AndroidInjector subcomponent for SettingFragment, with a Builder from
 * AndroidInjector.Builder that creates that fragment's injector.
 */
package com.belviren.administrator.wstlcalendar.di;

import com.belviren.administrator.wstlcalendar.fragment.SettingFragment;

import dagger.android.AndroidInjector;

public abstract class SettingFragmentModule {

    public interface SettingFragmentSubcomponent extends AndroidInjector<SettingFragment> {
        abstract class Builder extends AndroidInjector.Builder<SettingFragment> {}
    }
}
