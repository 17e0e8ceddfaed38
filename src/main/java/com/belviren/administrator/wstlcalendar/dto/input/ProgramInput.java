/*
 * Carries an invited or changed entry as one JSON object. Its fields mirror Program's title,
 * message, address, begin and end times, type, repeatType, warnType and eventId, with the
 * inviter's nickname added. It has a getter and setter for each field, which lets a bean-style
 * parser fill it and a serializer write it back to JSON.
 */
package com.belviren.administrator.wstlcalendar.dto.input;

/**
 * 推送来的日程邀请或日程修改（fastjson 解析，通知里以 JSON 保存）；nickname 是邀请人。
 */
public class ProgramInput {
    private String title;
    private String message;
    private String address;
    /**
     * Primitive longs, so an object that lacks begintime or endtime yields 0, not null.
     */
    private long begintime;
    private long endtime;
    /**
     * Boxed like Program.type, so a missing type stays null instead of becoming 0.
     */
    private Byte type;
    private byte repeatType;
    private byte warnType;
    private String eventId;
    private String nickname;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }

    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }

    public long getBegintime() { return begintime; }
    public void setBegintime(long begintime) { this.begintime = begintime; }

    public long getEndtime() { return endtime; }
    public void setEndtime(long endtime) { this.endtime = endtime; }

    public Byte getType() { return type; }
    public void setType(Byte type) { this.type = type; }

    public byte getRepeatType() { return repeatType; }
    public void setRepeatType(byte repeatType) { this.repeatType = repeatType; }

    public byte getWarnType() { return warnType; }
    public void setWarnType(byte warnType) { this.warnType = warnType; }

    public String getEventId() { return eventId; }
    public void setEventId(String eventId) { this.eventId = eventId; }

    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
}
