/*
 * Hands a WeatherActivity its view-model factory by assigning the given ViewModelFactory directly
 * to the activity's viewModelFactory field, with no checks on either argument.
 */
package com.belviren.administrator.wstlcalendar.activity;

import com.belviren.administrator.wstlcalendar.factory.ViewModelFactory;

public final class WeatherActivityInjector {
    /**
     * 注入
     * @param weatherActivity
     * @param viewModelFactory
     */
    public static void injectModel(WeatherActivity weatherActivity, ViewModelFactory viewModelFactory) {
        weatherActivity.viewModelFactory = viewModelFactory;
    }
}
