/*
 * Hands an AlertDialogActivity its view-model factory by writing the given ViewModelFactory
 * straight into the activity's viewModelFactory field, with no checks on either argument.
 */
package com.belviren.administrator.wstlcalendar.activity;

import com.belviren.administrator.wstlcalendar.factory.ViewModelFactory;

public final class AlertDialogActivityInjector {
    /**
     * 注入
     * @param alertDialogActivity
     * @param viewModelFactory
     */
    public static void injectModel(AlertDialogActivity alertDialogActivity, ViewModelFactory viewModelFactory) {
        alertDialogActivity.viewModelFactory = viewModelFactory;
    }
}
