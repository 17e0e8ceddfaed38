/*
 * Tells whether the caller runs on the main thread by comparing its looper with the main one.
 */
package com.belviren.administrator.wstlcalendar.tool;

import android.os.Looper;

public class ThreadUtils {

    public static boolean isInMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
