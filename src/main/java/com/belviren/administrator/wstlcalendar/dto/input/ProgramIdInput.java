/*
 * Carries the two identifiers that match Program's pid and eventId fields.
 */
package com.belviren.administrator.wstlcalendar.dto.input;

/**
 * 保存日程后服务器返回的编号。
 */
public class ProgramIdInput {
    private String pid;
    private String eventId;

    public String getPid() { return pid; }
    public String getEventId() { return eventId; }
}
