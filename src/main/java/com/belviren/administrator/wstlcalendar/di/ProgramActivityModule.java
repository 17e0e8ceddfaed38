/*
 * Declares the AndroidInjector subcomponent for ProgramActivity; its nested
 * ProgramActivitySubcomponentFactory extends AndroidInjector.Builder and builds that activity's
 * injector.
 */
package com.belviren.administrator.wstlcalendar.di;

import com.belviren.administrator.wstlcalendar.activity.ProgramActivity;

import dagger.android.AndroidInjector;

public abstract class ProgramActivityModule {

    public interface ProgramActivitySubcomponent extends AndroidInjector<ProgramActivity> {
        abstract class ProgramActivitySubcomponentFactory extends AndroidInjector.Builder<ProgramActivity> {}
    }
}
