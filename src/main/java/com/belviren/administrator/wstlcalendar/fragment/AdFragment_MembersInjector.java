package com.belviren.administrator.wstlcalendar.fragment;

import com.belviren.administrator.wstlcalendar.factory.ViewModelFactory;

/** Sets the view-model factory of a AdFragment (AppComponent calls it when injecting the fragment). */
public final class AdFragment_MembersInjector {
    public static void injectFactory(AdFragment instance, ViewModelFactory viewModelFactory) {
        // This writes a package-private field, so the class must stay in this package.
        instance.viewModelFactory = viewModelFactory;
    }
}
