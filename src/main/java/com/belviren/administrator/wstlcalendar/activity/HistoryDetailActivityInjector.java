/*
 * Hands a HistoryDetailActivity its view-model factory by writing the given ViewModelFactory
 * straight into the activity's viewModelFactory field, with no checks on either argument.
 */
package com.belviren.administrator.wstlcalendar.activity;

import com.belviren.administrator.wstlcalendar.factory.ViewModelFactory;

public final class HistoryDetailActivityInjector {
    /**
     * 注入
     * @param historyDetailActivity
     * @param viewModelFactory
     */
    public static void injectModel(HistoryDetailActivity historyDetailActivity, ViewModelFactory viewModelFactory) {
        historyDetailActivity.viewModelFactory = viewModelFactory;
    }
}
