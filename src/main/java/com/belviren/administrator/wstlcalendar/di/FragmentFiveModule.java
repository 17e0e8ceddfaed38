package com.belviren.administrator.wstlcalendar.di;

import com.belviren.administrator.wstlcalendar.fragment.FriendFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for FriendFragment, built through the nested builder.
 */
public abstract class FragmentFiveModule {

    public interface FragmentFiveSubcomponent extends AndroidInjector<FriendFragment> {
        abstract class FragmentFiveSubcomponentFactory extends AndroidInjector.Builder<FriendFragment> {
        }
    }
}
