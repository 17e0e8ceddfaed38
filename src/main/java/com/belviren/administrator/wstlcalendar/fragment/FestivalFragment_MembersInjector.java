package com.belviren.administrator.wstlcalendar.fragment;

import com.belviren.administrator.wstlcalendar.factory.ViewModelFactory;

/**
 * Sets the package-private viewModelFactory field on a FestivalFragment from outside the class.
 */
public final class FestivalFragment_MembersInjector {
    /**
     * Writes the field directly, which only works because this class shares the fragment's
     * package.
     */
    public static void injectFactory(FestivalFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
