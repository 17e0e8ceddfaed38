package com.belviren.administrator.wstlcalendar.di;

import com.belviren.administrator.wstlcalendar.fragment.SettingFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for SettingFragment, built through the nested builder.
 */
public abstract class FragmentSixModule {

    public interface FragmentSixSubcomponent extends AndroidInjector<SettingFragment> {
        abstract class FragmentSixSubcomponentFactory extends AndroidInjector.Builder<SettingFragment> {}
    }
}
