package com.necer.ncalendar.c;

import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.tool.MyApplication;

/**
 * The app's server URLs, all built from the one server address setting, the string resource
 * server_url.
 */
public class b_2 {
    private static final String SERVER = MyApplication.getAppContext().getString(R.string.server_url);

    /** Log in: GET username, password (MD5); result 1 with user. */
    public static final String f = SERVER + "user/login";
    /** Is the phone registered: GET phoneNum; result 0 free, -1 registered with user. */
    public static final String g = SERVER + "user/check";
    /** Send an SMS code: GET phoneNumber, templateCode. */
    public static final String h = SERVER + "sms/send";
    /** Verify an SMS code: GET phoneNumber, code. */
    public static final String i = SERVER + "sms/verify";
    /** Register: GET username (phone), password (MD5). */
    public static final String j = SERVER + "user/register";
    /** Update the user: uid and any of password, nickname, geqian, city, country, province. */
    public static final String k = SERVER + "user/update";
    /** Upload the avatar: POST multipart file, uid; result 1 with user. */
    public static final String l = SERVER + "user/avatar";
    /** Base URL of the server's images (avatars, soup images). */
    public static final String m = SERVER + "img/";
    /** Friend list: GET uid, state. */
    public static final String n = SERVER + "friend/list";
    /** The day's almanac: GET selectDate (yyyyMMdd). */
    public static final String o = SERVER + "almanac/yunshi";
    /** QQ login or registration: GET openid, sex, nickname, headimgurl, city, province. */
    public static final String s = SERVER + "user/qqlogin";
    /** Soup by page: GET pageNo, pageSize. */
    public static final String u = SERVER + "soup/list";
}
