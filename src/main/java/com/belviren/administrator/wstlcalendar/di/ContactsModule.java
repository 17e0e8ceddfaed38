/*
 * Declares the Dagger Android subcomponent that injects a ContactsActivity, together with its
 * builder.
 */
package com.belviren.administrator.wstlcalendar.di;

import com.belviren.administrator.wstlcalendar.activity.ContactsActivity;

import dagger.android.AndroidInjector;

/**
 * Injector for ContactsActivity, built through the nested builder.
 */
public abstract class ContactsModule {

    /**
     * Extending AndroidInjector fixes the injection target as ContactsActivity.
     */
    public interface ContactsSubcomponent extends AndroidInjector<ContactsActivity> {
        abstract class Builder extends AndroidInjector.Builder<ContactsActivity> {}
    }
}
