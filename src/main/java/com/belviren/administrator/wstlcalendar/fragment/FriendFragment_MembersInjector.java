package com.belviren.administrator.wstlcalendar.fragment;

import com.belviren.administrator.wstlcalendar.factory.ViewModelFactory;

/**
 * Sets the package-private viewModelFactory field on a FriendFragment from outside the class.
 */
public final class FriendFragment_MembersInjector {
    /**
     * Writes the field directly, which only works because this class shares the fragment's
     * package.
     */
    public static void injectFactory(FriendFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
