/*
 * Hands a ContactsActivity its view-model factory by assigning the given ViewModelFactory directly
 * to the activity's viewModelFactory field, with no checks on either argument.
 */
package com.belviren.administrator.wstlcalendar.activity;

import com.belviren.administrator.wstlcalendar.factory.ViewModelFactory;

public final class ContactsActivityInjector {
    /**
     * 注入
     * @param contactsActivity
     * @param viewModelFactory
     */
    public static void injectModel(ContactsActivity contactsActivity, ViewModelFactory viewModelFactory) {
        contactsActivity.viewModelFactory = viewModelFactory;
    }
}
