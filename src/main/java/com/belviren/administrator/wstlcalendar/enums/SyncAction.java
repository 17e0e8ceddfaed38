/*
 * Gives each sync state the byte code stored in Program.rstate, from 0 for NORMAL to 4 for
 * ADD_NOLOGIN, in declaration order.
 */
package com.belviren.administrator.wstlcalendar.enums;

/**
 * 日程与服务器的同步状态（Program.rstate）。DELETE 的行不再显示；ADD_NOLOGIN 是未登录时
 * 建的日程，只留在本地。
 */
public enum SyncAction {
    NORMAL((byte) 0),
    ADD((byte) 1),
    UPDATE((byte) 2),
    DELETE((byte) 3),
    ADD_NOLOGIN((byte) 4);

    private final byte code;

    SyncAction(byte code) {
        this.code = code;
    }

    public byte getCode() { return code; }
}
