/*
 * Hands a NotifyActivity its view-model factory by assigning the given ViewModelFactory directly
 * to the activity's viewModelFactory field, with no checks on either argument.
 */
package com.belviren.administrator.wstlcalendar.activity;

import com.belviren.administrator.wstlcalendar.factory.ViewModelFactory;

public final class NotifyActivityInjector {
    /**
     * 注入
     * @param notifyActivity
     * @param viewModelFactory
     */
    public static void injectModel(NotifyActivity notifyActivity, ViewModelFactory viewModelFactory) {
        notifyActivity.viewModelFactory = viewModelFactory;
    }
}
