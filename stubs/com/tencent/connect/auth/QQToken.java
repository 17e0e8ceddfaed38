// Stand-in for com.tencent.connect.auth.QQToken (QQ sign-in SDK, not served): the app's QQ
// openid and access token.
package com.tencent.connect.auth;

public class QQToken {
    private String openId;
    private String accessToken;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        // Drops expiresIn; QQ's token records expiry.
        this.accessToken = accessToken;
    }
}
