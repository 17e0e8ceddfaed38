/*
 * Assigns BirthdayFragment's package-private view model factory, which onViewCreated later uses to
 * obtain ProgramViewModel.
 */
package com.belviren.administrator.wstlcalendar.fragment;

import com.belviren.administrator.wstlcalendar.factory.ViewModelFactory;

public final class BirthdayFragmentInjector {
    public static void injectFactory(BirthdayFragment instance, ViewModelFactory factory) {
        instance.viewModelFactory = factory;
    }
}
