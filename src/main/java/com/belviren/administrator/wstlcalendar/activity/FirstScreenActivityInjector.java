/*
 * Hands a FirstScreenActivity its view-model factory by writing the given ViewModelFactory
 * straight into the activity's viewModelFactory field, with no checks on either argument.
 */
package com.belviren.administrator.wstlcalendar.activity;

import com.belviren.administrator.wstlcalendar.factory.ViewModelFactory;

public final class FirstScreenActivityInjector {
    /**
     * 注入
     * @param firstScreenActivity
     * @param viewModelFactory
     */
    public static void injectModel(FirstScreenActivity firstScreenActivity, ViewModelFactory viewModelFactory) {
        firstScreenActivity.viewModelFactory = viewModelFactory;
    }
}
