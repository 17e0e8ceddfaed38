/*
 * Static setters fill TextViews and ImageViews for data binding. Times are formatted with
 * SimpleDateFormat in the Chinese locale and the device's time zone. Warn and repeat byte codes
 * are turned into text by scanning the WarnType and RepeatType enums. Images load through Glide
 * after the URL goes through ImageUrlUtils.fixImageUrl.
 */
package com.belviren.administrator.wstlcalendar.tool;

import android.widget.ImageView;
import android.widget.TextView;

import com.belviren.administrator.wstlcalendar.enums.RepeatType;
import com.belviren.administrator.wstlcalendar.enums.WarnType;
import com.belviren.administrator.wstlcalendar.h.ImageUrlUtils;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** What the binding classes show for a program's times, warn and repeat settings, and avatars. */
public class TextViewFormatter {

    public static void setTime(TextView view, long time) {
        view.setText(format("HH:mm", time));
    }

    public static void setDate(TextView view, long time) {
        view.setText(format("yyyy-MM-dd", time));
    }

    public static void setDateTime(TextView view, long time) {
        view.setText(format("yyyy-MM-dd HH:mm", time));
    }

    public static void setWarnText(TextView view, byte warnType) {
        view.setText(warnDescription(warnType));
    }

    /** The time of day of a by-day reminder: warntime is milliseconds after midnight. */
    public static void setWarnTimeText(TextView view, byte warnType, long begintime, long warntime) {
        // Hours are whole hours of warntime and minutes are the remainder, e.g. 30600000 ms gives
        // 8 and 510 % 60 = 30, shown as "08:30".
        view.setText(String.format(Locale.CHINA, "%02d:%02d", warntime / 3600000, warntime / 60000 % 60));
    }

    public static void setRepeatText(TextView view, byte repeatType) {
        view.setText(repeatDescription(repeatType));
    }

    public static void setWarnAndTimeText(TextView view, byte warnType, long begintime) {
        view.setText(warnDescription(warnType));
    }

    public static void setRepeatAndWarnText(TextView view, byte repeatType, byte warnType, long begintime) {
        view.setText(repeatDescription(repeatType));
    }

    public static void loadImage(ImageView view, String url) {
        Glide.with(view.getContext()).load(ImageUrlUtils.fixImageUrl(url)).into(view);
    }

    /**
     * A new formatter on each call means no SimpleDateFormat, which is not thread-safe, is ever
     * shared.
     */
    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * The enum values are scanned in order and the first matching code wins. An unknown code
     * returns "", so the view shows empty text.
     */
    private static String warnDescription(byte code) {
        for (WarnType type : WarnType.values()) {
            if (type.getCode() == code) {
                return type.getDescription();
            }
        }
        return "";
    }

    /**
     * The same scan is done over RepeatType, with "" for an unknown code.
     */
    private static String repeatDescription(byte code) {
        for (RepeatType type : RepeatType.values()) {
            if (type.getCode() == code) {
                return type.getDescription();
            }
        }
        return "";
    }
}
