/*
 * Pager adapter over a caller-supplied fragment list, kept by reference, so the page at position n
 * is the nth fragment.
 */
package com.belviren.administrator.wstlcalendar.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        fragments = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }



    @Override
    public int getCount() {
        // A null list yields zero pages.
        return fragments==null?0:fragments.size();
    }
}
