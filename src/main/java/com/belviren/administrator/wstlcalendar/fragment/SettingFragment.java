package com.belviren.administrator.wstlcalendar.fragment;

import android.support.v4.app.Fragment;

/**
 * The settings page that SettingFragmentModule names.
 */
public class SettingFragment extends Fragment {
}
