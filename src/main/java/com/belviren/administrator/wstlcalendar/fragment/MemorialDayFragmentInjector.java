/*
 * Assigns MemorialDayFragment's package-private view model factory, which onViewCreated later uses
 * to obtain ProgramViewModel.
 */
package com.belviren.administrator.wstlcalendar.fragment;

import com.belviren.administrator.wstlcalendar.factory.ViewModelFactory;

public final class MemorialDayFragmentInjector {
    public static void injectFactory(MemorialDayFragment instance, ViewModelFactory factory) {
        instance.viewModelFactory = factory;
    }
}
