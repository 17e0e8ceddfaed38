/*
 * Holds one friend entry for display: every data field is read-only from here, and one local flag,
 * selected, can change and tell bound views about it.
 */
package com.belviren.administrator.wstlcalendar.domain;

import android.databinding.BaseObservable;

/**
 * 好友：表 friend 的一行，服务器好友列表的元素。selected 只在选择好友时使用（属性 id 18）。
 */
public class FriendCustom extends BaseObservable {
    private String fid;
    private String uid;
    private String friendUid;
    private Integer state;
    private String nickname;
    private Integer sex;
    private String city;
    private String country;
    private String province;
    private String headimgurl;
    private Long mobile;
    /**
     * Not part of the friend data; it starts false and changes only through setSelected.
     */
    private boolean selected;

    public String getFid() { return fid; }
    public String getUid() { return uid; }
    public String getFriendUid() { return friendUid; }
    public Integer getState() { return state; }
    public String getNickname() { return nickname; }
    public Integer getSex() { return sex; }
    public String getCity() { return city; }
    public String getCountry() { return country; }
    public String getProvince() { return province; }
    public String getHeadimgurl() { return headimgurl; }
    public Long getMobile() { return mobile; }

    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) {
        this.selected = selected;
        // The change is reported after the assignment so a bound view that re-reads isSelected
        // gets the new value; without this call a bound checkbox would not refresh.
        notifyPropertyChanged(18);
    }
}
