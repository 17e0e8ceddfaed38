/*
 * Two kinds of reminder dialog with no codes or labels; only their name or ordinal tells them
 * apart.
 */
package com.belviren.administrator.wstlcalendar.enums;

/**
 * 提醒对话框的种类：日程邀请，或到时提醒。
 */
public enum ScheduleType {
    INVITE_SCHEDULE,
    ONTIME_SCHEDULE
}
