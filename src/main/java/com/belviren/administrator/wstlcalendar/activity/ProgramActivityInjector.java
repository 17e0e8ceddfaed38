/*
 * Fills two fields of a ProgramActivity with static setters: presenter receives a ScheduleManager
 * and viewModelFactory receives a ViewModelFactory, each assigned without checks.
 */
package com.belviren.administrator.wstlcalendar.activity;

import com.belviren.administrator.wstlcalendar.ScheduleManager;
import com.belviren.administrator.wstlcalendar.factory.ViewModelFactory;

public final class ProgramActivityInjector {
    /**
     * 注入方法
     * @param programActivity
     * @param scheduleManager
     */
    public static void injectPresenter(ProgramActivity programActivity, ScheduleManager scheduleManager) {
        // The two injections write different fields and do not depend on each other, so they can
        // be called in either order.
        programActivity.presenter = scheduleManager;
    }

    /**
     * 注入方法
     * @param programActivity
     * @param viewModelFactory
     */
    public static void injectModel(ProgramActivity programActivity, ViewModelFactory viewModelFactory) {
        programActivity.viewModelFactory = viewModelFactory;
    }
}
