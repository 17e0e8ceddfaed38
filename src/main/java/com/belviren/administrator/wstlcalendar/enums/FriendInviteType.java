/*
 * Gives each notification kind the byte code stored in Notify.type; NotifyOutput compares types
 * against ADD_FRIEND's code.
 */
package com.belviren.administrator.wstlcalendar.enums;

/**
 * 通知类型（Notify.type）：日程邀请与好友请求。
 */
public enum FriendInviteType implements NotifyType {
    INVITE_PROGRAM((byte) 1),
    ADD_FRIEND((byte) 2);

    private final byte code;

    FriendInviteType(byte code) {
        this.code = code;
    }

    public byte getCode() { return code; }
}
