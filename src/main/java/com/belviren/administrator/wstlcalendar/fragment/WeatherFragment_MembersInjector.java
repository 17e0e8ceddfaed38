package com.belviren.administrator.wstlcalendar.fragment;

import com.belviren.administrator.wstlcalendar.factory.ViewModelFactory;

/** Sets the view-model factory of a WeatherFragment (AppComponent calls it when injecting the fragment). */
public final class WeatherFragment_MembersInjector {
    /**
     * Writes the package-private field directly, so this class must stay in the fragment's
     * package.
     */
    public static void injectFactory(WeatherFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
