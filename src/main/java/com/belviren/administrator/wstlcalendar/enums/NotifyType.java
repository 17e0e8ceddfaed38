/*
 * Re-exports both FriendInviteType constants under this name; they are the same objects, so ==
 * comparisons between the two names hold.
 */
package com.belviren.administrator.wstlcalendar.enums;

/**
 * 通知类型的另一个名字：即 FriendInviteType。
 */
public interface NotifyType {
    FriendInviteType INVITE_PROGRAM = FriendInviteType.INVITE_PROGRAM;
    FriendInviteType ADD_FRIEND = FriendInviteType.ADD_FRIEND;
}
