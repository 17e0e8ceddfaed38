/*
 * Holds a reminder's message, address and begin and end times as longs, with getters only, so it
 * cannot be changed once filled.
 */
package com.belviren.administrator.wstlcalendar.domain;

/**
 * 提醒：表 schedule 的一行（只由 ScheduleDialogBinding 读取）。
 */
public class Schedule {
    private String message;
    private String address;
    private long begintime;
    private long endtime;

    public String getMessage() { return message; }
    public String getAddress() { return address; }
    public long getBegintime() { return begintime; }
    public long getEndtime() { return endtime; }
}
