/*
 * Holds a stored notification. newInstance stamps its expiry seven days after the device clock at
 * creation; the other members are plain get and set pairs.
 */
package com.belviren.administrator.wstlcalendar.domain;

/**
 * 通知：表 notify 的一行。content 是推送数据的 JSON，type 是 FriendInviteType 的代码；
 * expire 之后的通知只能查看，不能再回复。
 */
public class Notify {
    /** 新通知的有效期：7 天 */
    private static final long VALID_MILLIS = 7L * 24 * 60 * 60 * 1000;

    /**
     * Stays 0 after newInstance until setId is called.
     */
    private long id;
    private byte type;
    private long expire;
    private String content;
    private boolean read;

    /**
     * Leaves id 0 and read false. For example, a notification created at time T ms gets expire T +
     * 604,800,000.
     */
    public static Notify newInstance(byte type, String content) {
        Notify notify = new Notify();
        notify.type = type;
        notify.content = content;
        notify.expire = System.currentTimeMillis() + VALID_MILLIS;
        return notify;
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }

    public byte getType() { return type; }
    public void setType(byte type) { this.type = type; }

    public long getExpire() { return expire; }
    public void setExpire(long expire) { this.expire = expire; }

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }

    public boolean getRead() { return read; }
    public void setRead(boolean read) { this.read = read; }
}
