package com.belviren.administrator.wstlcalendar.fragment;

import android.support.v4.app.Fragment;

/**
 * The settings page that SettingFragmentModule names; no code shows it or says what it holds.
 */
public class SettingFragment extends Fragment {
}
