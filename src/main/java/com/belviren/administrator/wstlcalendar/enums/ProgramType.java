/*
 * Re-exports only NORMALDAY; it is the same ScheduleCategory object.
 */
package com.belviren.administrator.wstlcalendar.enums;

/**
 * 日程类别的另一个名字：即 ScheduleCategory。
 */
public interface ProgramType {
    ScheduleCategory NORMALDAY = ScheduleCategory.NORMALDAY;
}
