/*
 * Wraps a Notify for a list row and adds obj, the content parsed according to type. from builds a
 * wrapper; reverse2Notify copies the five stored fields back and drops obj.
 */
package com.belviren.administrator.wstlcalendar.dto.output;

import com.alibaba.fastjson.JSON;
import com.belviren.administrator.wstlcalendar.domain.Notify;
import com.belviren.administrator.wstlcalendar.enums.FriendInviteType;
import com.belviren.administrator.wstlcalendar.dto.input.ProgramInput;

/**
 * 通知列表的一项：Notify 加上解析好的推送数据 obj（ADD_FRIEND 为 FriendOutput，
 * INVITE_PROGRAM 为 ProgramInput）。
 */
public class NotifyOutput {
    private long id;
    private byte type;
    private long expire;
    private String content;
    private boolean read;
    private Object obj;

    public static NotifyOutput from(Notify notify) {
        NotifyOutput output = new NotifyOutput();
        output.id = notify.getId();
        output.type = notify.getType();
        output.expire = notify.getExpire();
        output.content = notify.getContent();
        output.read = notify.getRead();
        // Any type other than ADD_FRIEND's code, including unknown codes, is parsed as
        // ProgramInput; for example, type 2 gives a FriendOutput, while type 1 or 7 gives a
        // ProgramInput.
        output.obj = JSON.parseObject(notify.getContent(),
                notify.getType() == FriendInviteType.ADD_FRIEND.getCode() ? FriendOutput.class : ProgramInput.class);
        return output;
    }

    /**
     * obj is not copied back, but content still holds the same JSON, so the payload survives the
     * round trip.
     */
    public static Notify reverse2Notify(NotifyOutput output) {
        Notify notify = new Notify();
        notify.setId(output.id);
        notify.setType(output.type);
        notify.setExpire(output.expire);
        notify.setContent(output.content);
        notify.setRead(output.read);
        return notify;
    }

    public Object getObj() { return obj; }

    public boolean getRead() { return read; }
    /**
     * read is the only field with a setter here; a change made to it reaches a Notify only through
     * reverse2Notify.
     */
    public void setRead(boolean read) { this.read = read; }

    public long getExpire() { return expire; }
}
