/*
 * Declares the AndroidInjector subcomponent for CalendarFragment, with a Builder taken from
 * AndroidInjector.Builder that creates the injector for that fragment.
 */
package com.belviren.administrator.wstlcalendar.di;

import com.belviren.administrator.wstlcalendar.fragment.CalendarFragment;

import dagger.android.AndroidInjector;

public abstract class CalendarFragmentModule {

    public interface CalendarFragmentSubcomponent extends AndroidInjector<CalendarFragment> {
        abstract class Builder extends AndroidInjector.Builder<CalendarFragment> {

        }
    }
}
