/*
 * Turns a forecast's day number into its short Chinese label.
 */
package com.belviren.administrator.wstlcalendar.enums;

/**
 * 星期：天气预报的数字 1（周一）…7（周日）。
 */
public enum Weekday {
    MONDAY(1, "周一"),
    TUESDAY(2, "周二"),
    WEDNESDAY(3, "周三"),
    THURSDAY(4, "周四"),
    FRIDAY(5, "周五"),
    SATURDAY(6, "周六"),
    SUNDAY(7, "周日");

    private final int number;
    private final String label;

    Weekday(int number, String label) {
        this.number = number;
        this.label = label;
    }

    /**
     * Returns null for any number outside 1 to 7, such as 0. Cast.week is a String, so it must be
     * parsed to an int before this call.
     */
    public static String getLabelByNumber(int number) {
        for (Weekday day : values()) {
            if (day.number == number) {
                return day.label;
            }
        }
        return null;
    }
}
