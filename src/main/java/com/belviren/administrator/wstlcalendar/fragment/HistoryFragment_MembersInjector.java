package com.belviren.administrator.wstlcalendar.fragment;

import com.belviren.administrator.wstlcalendar.factory.ViewModelFactory;

/** Sets the view-model factory of a HistoryFragment (AppComponent calls it when injecting the fragment). */
public final class HistoryFragment_MembersInjector {
    /**
     * Writes the package-private field directly, so this class must stay in the fragment's
     * package.
     */
    public static void injectViewModelFactory(HistoryFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
