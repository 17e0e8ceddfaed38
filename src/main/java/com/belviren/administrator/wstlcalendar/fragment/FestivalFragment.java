/*
 * Shows the fragment_festival layout, with injection run in onAttach before the base class
 * attaches.
 */
package com.belviren.administrator.wstlcalendar.fragment;

import android.content.Context;

import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.factory.ViewModelFactory;

import dagger.android.support.AndroidSupportInjection;

/**
 * The festival page; it shows its title.
 */
public class FestivalFragment extends BaseFragment {
    ViewModelFactory viewModelFactory;

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, in the same order as the other injected fragments
        // in this package.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_festival;
    }
}
