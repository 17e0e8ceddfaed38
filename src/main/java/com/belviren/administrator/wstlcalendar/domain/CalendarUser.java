/*
 * Gson model of a user with read-only fields. getCurrentUserId reads the stored user back from the
 * app's preferences and returns only its uid.
 */
package com.belviren.administrator.wstlcalendar.domain;

import android.content.Context;

import com.belviren.administrator.wstlcalendar.tool.MyApplication;
import com.google.gson.Gson;

/**
 * 日历用户。登录后以 JSON 存在 SharedPreferences 文件 "user" 的键 "user" 下。
 */
public class CalendarUser {
    private String uid;
    private String nickname;
    private Long mobile;
    private String geqian;
    private String country;
    private String city;
    private String province;
    private String headimgurl;

    /**
     * 当前登录用户的 uid；未登录时为 null。
     */
    public static String getCurrentUserId() {
        // The application context is used, so this works from any component without an Activity.
        String json = MyApplication.getAppContext()
                .getSharedPreferences("user", Context.MODE_PRIVATE).getString("user", null);
        // No stored JSON, or an empty string, means nobody is logged in.
        if (json == null || json.isEmpty()) {
            return null;
        }
        // Gson can yield null for input that holds no JSON value, such as only whitespace, and
        // that case also returns null.
        CalendarUser user = new Gson().fromJson(json, CalendarUser.class);
        return user == null ? null : user.getUid();
    }

    public String getUid() { return uid; }
    public String getNickname() { return nickname; }
    public Long getMobile() { return mobile; }
    public String getGeqian() { return geqian; }
    public String getCountry() { return country; }
    public String getCity() { return city; }
    public String getProvince() { return province; }
    public String getHeadimgurl() { return headimgurl; }
}
