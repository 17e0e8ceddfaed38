package com.belviren.administrator.wstlcalendar.tool;

import android.content.Context;

public class ResourceHelper {

    /** The id of the drawable with that name, or 0 when there is none. */
    public static int getDrawableId(String name) {
        // Uses the application context, so this fails if called before MyApplication.onCreate has
        // run.
        Context context = MyApplication.getAppContext();
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
