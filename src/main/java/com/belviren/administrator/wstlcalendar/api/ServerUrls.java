package com.belviren.administrator.wstlcalendar.api;

import com.belviren.administrator.wstlcalendar.R;
import com.belviren.administrator.wstlcalendar.tool.MyApplication;

/**
 * The app's server URLs, all built from the one server address setting, the string resource
 * server_url.
 */
public class ServerUrls {
    /**
     * SERVER is read once, when ServerUrls is first loaded, so MyApplication must already hold its
     * context by then. Every URL below stays fixed from that moment. Paths are appended with no
     * separator, so server_url must end with a slash.
     */
    private static final String SERVER = MyApplication.getAppContext().getString(R.string.server_url);

    /** Log in: GET username, password (MD5); result 1 with user. */
    public static final String LOGIN = SERVER + "user/login";
    /** Is the phone registered: GET phoneNum; result 0 free, -1 registered with user. */
    public static final String CHECK_PHONE = SERVER + "user/check";
    /** Send an SMS code: GET phoneNumber, templateCode. */
    public static final String SEND_SMS = SERVER + "sms/send";
    /** Verify an SMS code: GET phoneNumber, code. */
    public static final String VERIFY_SMS = SERVER + "sms/verify";
    /** Register: GET username (phone), password (MD5). */
    public static final String REGISTER = SERVER + "user/register";
    /** Update the user: uid and any of password, nickname, geqian, city, country, province. */
    public static final String UPDATE_USER = SERVER + "user/update";
    /** Upload the avatar: POST multipart file, uid; result 1 with user. */
    public static final String UPLOAD_AVATAR = SERVER + "user/avatar";
    /** Base URL of the server's images (avatars, soup images). */
    public static final String IMAGES = SERVER + "img/";
    /** Friend list: GET uid, state. */
    public static final String FRIEND_LIST = SERVER + "friend/list";
    /** The day's almanac: GET selectDate (yyyyMMdd). */
    public static final String ALMANAC = SERVER + "almanac/yunshi";
    /** QQ login or registration: GET openid, sex, nickname, headimgurl, city, province. */
    public static final String QQ_LOGIN = SERVER + "user/qqlogin";
    /** Soup by page: GET pageNo, pageSize. */
    public static final String SOUP_LIST = SERVER + "soup/list";
}
