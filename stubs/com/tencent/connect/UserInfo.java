// Stand-in for com.tencent.connect.UserInfo (QQ sign-in SDK, not served): the signed-in QQ
// user's profile, answered through the listener; an error for a token no sign-in issued.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        JSONObject info = Tencent.getAccountInfo(token);
        if (info == null) {
            listener.onError(new UiError(-1, "token is invalid", "no QQ sign-in issued this token"));
        } else {
            listener.onComplete(info);
        }
    }
}
