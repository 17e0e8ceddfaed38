// Stand-in for com.blankj.utilcode.util.ActivityUtils (utilcode, not served): finds the activity
// the user sees, from the activities the app's main thread holds.
package com.blankj.utilcode.util;

import android.app.Activity;

import java.lang.reflect.Field;
import java.util.Map;

public class ActivityUtils {

    /** The resumed activity, else the last live one found; null when the app shows none. */
    public static Activity getTopActivity() {
        Activity top = null;
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = threadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Field resumedField = Activity.class.getDeclaredField("mResumed");
            resumedField.setAccessible(true);
            for (Object record : ((Map<?, ?>) activitiesField.get(thread)).values()) {
                Field activityField = record.getClass().getDeclaredField("activity");
                activityField.setAccessible(true);
                Activity activity = (Activity) activityField.get(record);
                if (activity == null || activity.isFinishing()) {
                    continue;
                }
                if (resumedField.getBoolean(activity)) {
                    return activity;
                }
                top = activity;
            }
        } catch (ReflectiveOperationException e) {
            LogUtils.d("getTopActivity", e);
        }
        return top;
    }
}
