/*
 * Declares the Dagger Android subcomponent that injects a ContactsFragment, together with the
 * builder that creates it.
 */
package com.belviren.administrator.wstlcalendar.di;

import com.belviren.administrator.wstlcalendar.fragment.ContactsFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for ContactsFragment, built through the nested builder.
 */
public abstract class ContactsFragmentModule {

    /**
     * Extending AndroidInjector fixes the injection target as ContactsFragment.
     */
    public interface ContactsFragmentSubcomponent extends AndroidInjector<ContactsFragment> {
        abstract class Builder extends AndroidInjector.Builder<ContactsFragment> {}
    }
}
