package com.belviren.administrator.wstlcalendar.g;

/**
 * 推送消息的种类（推送 JSON 的 message 字段即其名字）。
 */
public enum FriendNoticeType {
    /**
     * Each constant's name must equal the push message text exactly, so renaming one breaks
     * matching by name.
     */
    ADDFRIEND,
    REFUSE_ADDFRIEND,
    SUCCESS_ADDFRIEND,
    INVITE_SCHEDULE,
    UPDATE_SCHEDULE
}
