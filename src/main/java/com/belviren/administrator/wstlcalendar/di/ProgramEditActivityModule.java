/*
 * Declares the AndroidInjector subcomponent for ProgramEditActivity; its nested
 * ProgramEditActivitySubcomponentFactory extends AndroidInjector.Builder and creates the injector
 * for that activity.
 */
package com.belviren.administrator.wstlcalendar.di;

import com.belviren.administrator.wstlcalendar.activity.ProgramEditActivity;

import dagger.android.AndroidInjector;

public abstract class ProgramEditActivityModule {

    public interface ProgramEditActivitySubcomponent extends AndroidInjector<ProgramEditActivity> {
        abstract class ProgramEditActivitySubcomponentFactory extends AndroidInjector.Builder<ProgramEditActivity> {
        }
    }
}
