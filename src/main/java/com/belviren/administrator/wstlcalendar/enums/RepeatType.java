/*
 * Maps each repeat mode to a stored byte code and a Chinese label; fromDescription turns a picked
 * label back into its mode.
 */
package com.belviren.administrator.wstlcalendar.enums;

/**
 * 重复方式（Program.repeatType）。PERIOD 是生日、纪念日的每年重复（按农历或公历），普通日程的
 * 选择器不列它，它排在最后，选择器的行号才与序号一致。
 */
public enum RepeatType {
    NO_REPEAT((byte) 0, "不重复"),
    EVERY_DAY((byte) 1, "每天"),
    EVERY_WEEK((byte) 2, "每周"),
    EVERY_MONTH((byte) 3, "每月"),
    EVERY_YEAR((byte) 4, "每年"),
    PERIOD((byte) 5, "每年重复");

    private final byte code;
    private final String description;

    RepeatType(byte code, String description) {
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
     * Linear search for an exact label match. An unmatched or null label returns null, so a caller
     * must check before calling getCode; for example, "每周" gives EVERY_WEEK, code 2.
     */
    public static RepeatType fromDescription(String description) {
        for (RepeatType type : values()) {
            if (type.description.equals(description)) {
                return type;
            }
        }
        return null;
    }
}
