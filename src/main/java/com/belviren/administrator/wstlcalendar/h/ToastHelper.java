package com.belviren.administrator.wstlcalendar.h;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

    /** Shows a short toast; type is 0 for success, -1 for an error, -2 for a warning. */
    public static void show(int type, Context context, String message) {
        // Must run on a thread with a Looper, such as the main thread.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
