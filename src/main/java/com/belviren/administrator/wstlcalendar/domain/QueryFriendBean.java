/*
 * Holds a friend-list reply: a result code, plus a list that stays null when the reply carries
 * none.
 */
package com.belviren.administrator.wstlcalendar.domain;

import java.util.List;

/**
 * 好友查询的应答：result 0 表示成功，-1 表示出错。
 */
public class QueryFriendBean {
    private int result;
    private List<FriendCustom> friendCustomList;

    public int getResult() { return result; }
    public List<FriendCustom> getFriendCustomList() { return friendCustomList; }
}
