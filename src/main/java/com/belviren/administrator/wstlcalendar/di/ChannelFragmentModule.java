/*
 * Declares the Dagger Android subcomponent that injects a ChannelFragment, together with its
 * builder.
 */
package com.belviren.administrator.wstlcalendar.di;

import com.belviren.administrator.wstlcalendar.fragment.ChannelFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for ChannelFragment, built through the nested builder.
 */
public abstract class ChannelFragmentModule {

    /**
     * Extending AndroidInjector fixes the injection target as ChannelFragment.
     */
    public interface ChannelFragmentSubcomponent extends AndroidInjector<ChannelFragment> {
        abstract class Builder extends AndroidInjector.Builder<ChannelFragment> {}
    }
}
