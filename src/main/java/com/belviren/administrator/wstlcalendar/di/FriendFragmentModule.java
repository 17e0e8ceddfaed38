/*
 * Declares the AndroidInjector subcomponent for FriendFragment, with a Builder from
 * AndroidInjector.Builder that creates that fragment's injector.
 */
package com.belviren.administrator.wstlcalendar.di;

import com.belviren.administrator.wstlcalendar.fragment.FriendFragment;

import dagger.android.AndroidInjector;

public abstract class FriendFragmentModule {

    public interface FriendFragmentSubcomponent extends AndroidInjector<FriendFragment> {
        abstract class Builder extends AndroidInjector.Builder<FriendFragment> {
        }
    }
}
