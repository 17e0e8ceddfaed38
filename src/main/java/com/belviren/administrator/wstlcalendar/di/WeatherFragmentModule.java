/*
 * Declares the AndroidInjector subcomponent for WeatherFragment, with a Builder from
 * AndroidInjector.Builder that creates that fragment's injector.
 */
package com.belviren.administrator.wstlcalendar.di;

import com.belviren.administrator.wstlcalendar.fragment.WeatherFragment;

import dagger.android.AndroidInjector;

public abstract class WeatherFragmentModule {

    public interface WeatherFragmentSubcomponent extends AndroidInjector<WeatherFragment> {
        abstract class Builder extends AndroidInjector.Builder<WeatherFragment> {}
    }
}
