/*
 * Assigns the given view-model factory to a normal-day program fragment's package-private field,
 * so it must live in the same package.
 */
package com.belviren.administrator.wstlcalendar.fragment;

import com.belviren.administrator.wstlcalendar.factory.ViewModelFactory;

public final class ProgramFragmentInjector {
    public static void inject(ProgramNormalDayFragment programNormalDayFragment, ViewModelFactory viewModelFactory) {
        programNormalDayFragment.viewModelFactory = viewModelFactory;
    }
}
