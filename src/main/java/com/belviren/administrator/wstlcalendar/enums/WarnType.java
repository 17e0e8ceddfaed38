/*
 * Maps each reminder choice to a byte code and a label. Declaration order is not code order, so
 * ordinal and code differ: BEFORE_1DAY has ordinal 1 but code 10.
 */
package com.belviren.administrator.wstlcalendar.enums;

/**
 * 提醒方式（Program.warnType）。生日和纪念日的选择器按序号取前四项，所以它们排在最前；
 * 按天提醒（10 起）在 Program.warntime 那个时刻提醒，其余按开始时间提前。
 */
public enum WarnType {
    NO_WARN((byte) 0, "不提醒"),
    BEFORE_1DAY((byte) 10, "提前1天"),
    BEFORE_2DAY((byte) 11, "提前2天"),
    BEFORE_1WEEK((byte) 12, "提前1周"),
    ON_TIME((byte) 1, "准时"),
    BEFORE_5MIN((byte) 2, "提前5分钟"),
    BEFORE_15MIN((byte) 3, "提前15分钟"),
    BEFORE_30MIN((byte) 4, "提前30分钟"),
    BEFORE_1HOUR((byte) 5, "提前1小时");

    private final byte code;
    private final String description;

    WarnType(byte code, String description) {
        this.code = code;
        this.description = description;
    }

    public byte getCode() { return code; }

    /**
     * Returns the same code as getCode.
     */
    public byte getValue() { return code; }

    public String getDescription() { return description; }

    /**
     * Exact label match only; an unmatched or null label returns null. For example, "提前5分钟" gives
     * BEFORE_5MIN, code 2.
     */
    public static WarnType fromDescription(String description) {
        for (WarnType type : values()) {
            if (type.description.equals(description)) {
                return type;
            }
        }
        return null;
    }
}
