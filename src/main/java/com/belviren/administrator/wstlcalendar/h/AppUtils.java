package com.belviren.administrator.wstlcalendar.h;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.belviren.administrator.wstlcalendar.tool.MyApplication;

public class AppUtils {

    /** Opens the app store's page of that package, when an app store is installed. */
    public static void openAppMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // NEW_TASK lets this start from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When no app handles market: URIs, nothing happens, instead of an
        // ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /** The app's local html directory, ending with a slash. */
    public static String getHtmlDirectory() {
        return MyApplication.getAppContext().getFilesDir().getAbsolutePath() + "/html/";
    }
}
