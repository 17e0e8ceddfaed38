/*
 * Maps each category to its byte code and display label; fromCode turns a stored Program.type back
 * into a category.
 */
package com.belviren.administrator.wstlcalendar.enums;

/**
 * 日程类别（Program.type）。编辑页的页码是代码减一，所以 BIRTHDAY、MEMORIALDAY、NORMALDAY
 * 依次为 1、2、3；ALL 只用于查询。
 */
public enum ScheduleCategory {
    ALL((byte) 0, "全部"),
    BIRTHDAY((byte) 1, "生日"),
    MEMORIALDAY((byte) 2, "纪念日"),
    NORMALDAY((byte) 3, "日程");

    private final byte code;
    private final String label;

    ScheduleCategory(byte code, String label) {
        this.code = code;
        this.label = label;
    }

    public byte getCode() { return code; }

    public String getLabel() { return label; }

    /**
     * Returns null for any code outside 0 to 3; for example, fromCode((byte) 2) gives MEMORIALDAY.
     */
    public static ScheduleCategory fromCode(byte code) {
        for (ScheduleCategory category : values()) {
            if (category.code == code) {
                return category;
            }
        }
        return null;
    }
}
