/*
 * Turns a past Date into a relative phrase, measured against the current clock.
 */
package com.belviren.administrator.wstlcalendar.tool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeAgoUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** How long ago the time was: 刚刚, N分钟前, N小时前, N天前, or its date after 30 days. */
    public static String timeAgo(Date time) {
        // Integer division truncates, e.g. 90 minutes is 5,400,000 ms, which is at least HOUR,
        // giving "1小时前". A time in the future gives a negative gap, so it shows 刚刚.
        long ago = System.currentTimeMillis() - time.getTime();
        if (ago < MINUTE) {
            return "刚刚";
        } else if (ago < HOUR) {
            return ago / MINUTE + "分钟前";
        } else if (ago < DAY) {
            return ago / HOUR + "小时前";
        } else if (ago < 30 * DAY) {
            return ago / DAY + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(time);
    }
}
