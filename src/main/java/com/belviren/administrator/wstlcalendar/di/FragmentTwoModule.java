package com.belviren.administrator.wstlcalendar.di;

import com.belviren.administrator.wstlcalendar.fragment.WeatherFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for WeatherFragment, built through the nested builder.
 */
public abstract class FragmentTwoModule {

    public interface FragmentTwoSubcomponent extends AndroidInjector<WeatherFragment> {
        abstract class FragmentTwoSubcomponentFactory extends AndroidInjector.Builder<WeatherFragment> {}
    }
}
