/*
 * Assigns the given view-model factory to a soup fragment's package-private field, so it must live
 * in the same package.
 */
package com.belviren.administrator.wstlcalendar.fragment;

import com.belviren.administrator.wstlcalendar.factory.ViewModelFactory;

public final class SoupFragmentInjector {
    public static void inject(SoupFragment soupFragment, ViewModelFactory viewModelFactory) {
        soupFragment.viewModelFactory = viewModelFactory;
    }
}
