/*
 * Describes both sides of a friend request by user id with display details, inviter and invitee.
 * Every field has a setter, which a bean-style JSON parser uses to fill it.
 */
package com.belviren.administrator.wstlcalendar.dto.output;

/**
 * 推送来的好友请求及其结果（fastjson 解析，通知里以 JSON 保存）：inviter 请求添加 invitee。
 */
public class FriendOutput {
    private String inviter;
    private String invitee;
    private String inviterNickname;
    /**
     * Boxed, so a request without a mobile number leaves it null; the invitee side has no mobile
     * field at all.
     */
    private Long inviterMobile;
    private String inviteeNickname;

    public String getInviter() { return inviter; }
    public void setInviter(String inviter) { this.inviter = inviter; }

    public String getInvitee() { return invitee; }
    public void setInvitee(String invitee) { this.invitee = invitee; }

    public String getInviterNickname() { return inviterNickname; }
    public void setInviterNickname(String inviterNickname) { this.inviterNickname = inviterNickname; }

    public Long getInviterMobile() { return inviterMobile; }
    public void setInviterMobile(Long inviterMobile) { this.inviterMobile = inviterMobile; }

    public String getInviteeNickname() { return inviteeNickname; }
    public void setInviteeNickname(String inviteeNickname) { this.inviteeNickname = inviteeNickname; }
}
