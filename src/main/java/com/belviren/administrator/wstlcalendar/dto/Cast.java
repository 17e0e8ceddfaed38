/*
 * Holds one forecast day from the weather reply. Every field is a String. Only weekLabel has a
 * setter, so a label worked out from week can be stored after parsing.
 */
package com.belviren.administrator.wstlcalendar.dto;

/**
 * 一天的天气预报；week 是星期的数字 "1"…"7"，weekLabel 是列表上显示的标签。
 */
public class Cast {
    private String week;
    private String dayweather;
    private String daytemp;
    private String nighttemp;
    private String weekLabel;

    public String getWeek() { return week; }
    public String getDayweather() { return dayweather; }
    public String getDaytemp() { return daytemp; }
    public String getNighttemp() { return nighttemp; }

    public String getWeekLabel() { return weekLabel; }
    public void setWeekLabel(String weekLabel) { this.weekLabel = weekLabel; }
}
