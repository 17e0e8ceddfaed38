// Stand-in for com.tencent.tauth.Tencent (QQ sign-in SDK, not served): a plain sign-in stand-in.
// This device has no QQ app, so login answers onError through the listener. Only a test's own
// call to setAccount puts a QQ account here; login then answers onComplete with that account's
// openid and a new access token, which UserInfo accepts.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {

    private static JSONObject account;
    private static String issuedToken;
    private final QQToken token = new QQToken();

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /**
     * For tests only: the QQ account signed in on this device, with the profile getUserInfo
     * reports; a null openId removes it.
     */
    public static synchronized void setAccount(String openId, String nickname, String gender,
                                               String province, String city, String figureUrl) {
        issuedToken = null;
        if (openId == null) {
            account = null;
            return;
        }
        try {
            account = new JSONObject().put("openid", openId).put("nickname", nickname)
                    .put("gender", gender).put("province", province).put("city", city)
                    .put("figureurl_2", figureUrl);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The profile of the account a token was issued to, or null for any other token. */
    public static synchronized JSONObject getAccountInfo(QQToken token) {
        if (account == null || issuedToken == null || !issuedToken.equals(token.getAccessToken())
                || !account.optString("openid").equals(token.getOpenId())) {
            return null;
        }
        return account;
    }

    /**
     * Answers the listener before returning; QQ's SDK opens QQ and answers after the activity
     * result.
     */
    public void login(Activity activity, String scope, IUiListener listener) {
        JSONObject response;
        synchronized (Tencent.class) {
            if (account == null) {
                response = null;
            } else {
                issuedToken = UUID.randomUUID().toString().replace("-", "");
                try {
                    response = new JSONObject().put("openid", account.optString("openid"))
                            .put("access_token", issuedToken).put("expires_in", "7776000");
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        if (response == null) {
            listener.onError(new UiError(-1, "QQ is not installed", "no QQ app or account on this device"));
        } else {
            listener.onComplete(response);
        }
    }

    /** login answers its listener directly, so no activity result is ever the stand-in's. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data,
                                               IUiListener listener) {
        // Always false; QQ's SDK hands a login result to the listener here.
        return false;
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return token;
    }
}
