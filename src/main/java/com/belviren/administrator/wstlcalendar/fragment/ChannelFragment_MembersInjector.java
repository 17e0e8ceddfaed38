package com.belviren.administrator.wstlcalendar.fragment;

import com.belviren.administrator.wstlcalendar.factory.ViewModelFactory;

/**
 * Sets the package-private viewModelFactory field on a ChannelFragment from outside the class.
 */
public final class ChannelFragment_MembersInjector {
    public static void injectFactory(ChannelFragment instance, ViewModelFactory viewModelFactory) {
        // This writes a package-private field, so the class must stay in this package.
        instance.viewModelFactory = viewModelFactory;
    }
}
