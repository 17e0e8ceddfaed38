/*
 * Declares the AndroidInjector subcomponent for WeatherActivity; its nested
 * WeatherActivitySubcomponentFactory extends AndroidInjector.Builder and builds that activity's
 * injector.
 */
package com.belviren.administrator.wstlcalendar.di;

import com.belviren.administrator.wstlcalendar.activity.WeatherActivity;

import dagger.android.AndroidInjector;

public abstract class WeatherActivityModule {

    public interface WeatherActivitySubcomponent extends AndroidInjector<WeatherActivity> {
        abstract class WeatherActivitySubcomponentFactory extends AndroidInjector.Builder<WeatherActivity> {}
    }

}
