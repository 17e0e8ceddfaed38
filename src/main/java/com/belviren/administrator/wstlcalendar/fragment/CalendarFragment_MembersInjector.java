package com.belviren.administrator.wstlcalendar.fragment;

import com.belviren.administrator.wstlcalendar.factory.ViewModelFactory;

/**
 * Sets the package-private viewModelFactory field on a CalendarFragment from outside the class.
 */
public final class CalendarFragment_MembersInjector {
    public static void injectFactory(CalendarFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
