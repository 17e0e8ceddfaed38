package com.belviren.administrator.wstlcalendar.tool;

import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;

public class BottomNavigationHelper {

    /** Keeps every item's label shown and the items still when one is selected. */
    public static void disableShiftMode(BottomNavigationView view) {
        view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        // With labels always shown, this also stops items from shifting sideways when one is
        // selected.
        view.setItemHorizontalTranslationEnabled(false);
    }
}
