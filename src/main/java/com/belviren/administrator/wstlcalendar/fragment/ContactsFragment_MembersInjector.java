package com.belviren.administrator.wstlcalendar.fragment;

import com.belviren.administrator.wstlcalendar.factory.ViewModelFactory;

/**
 * Sets the package-private viewModelFactory field on a ContactsFragment from outside the class.
 */
public final class ContactsFragment_MembersInjector {
    /**
     * This writes a package-private field, so the class must stay in this package.
     */
    public static void injectFactory(ContactsFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
