package com.belviren.administrator.wstlcalendar.di;

import com.belviren.administrator.wstlcalendar.fragment.CalendarFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for CalendarFragment, built through the nested builder.
 */
public abstract class FragmentFourModule {

    public interface FragmentFourSubcomponent extends AndroidInjector<CalendarFragment> {
        abstract class FragmentFourSubcomponentFactory extends AndroidInjector.Builder<CalendarFragment> {

        }
    }
}
