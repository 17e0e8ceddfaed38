// Stand-in for com.blankj.utilcode.util.LogUtils (utilcode, not served): debug log lines tagged
// with the calling class.
package com.blankj.utilcode.util;

import android.util.Log;

public class LogUtils {

    public static void d(Object... contents) {
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        String tag = caller.getClassName().substring(caller.getClassName().lastIndexOf('.') + 1);
        StringBuilder message = new StringBuilder();
        for (Object content : contents) {
            message.append(message.length() == 0 ? "" : " ").append(content);
        }
        Log.d(tag, message.toString());
    }
}
