// Stand-in for com.tencent.mm.opensdk.openapi.WXAPIFactory (WeChat SDK, not served): a plain
// sign-in stand-in. This device has no WeChat app: the handle reports it not installed and sends
// nothing, unless a test's own call to setAccount puts a WeChat account here; then it reports the
// app installed and accepts requests (WeChat would answer them to the app's wxapi.WXEntryActivity).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class WXAPIFactory {

    private static volatile String account;

    /** For tests only: the WeChat account signed in on this device; null removes it. */
    public static void setAccount(String openId) {
        account = openId;
    }

    /**
     * Ignores appId and checkSignature; WeChat's factory uses both.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return isWXAppInstalled();
            }

            @Override
            public boolean isWXAppInstalled() {
                return account != null;
            }

            @Override
            public boolean sendReq(SendAuth.Req req) {
                return isWXAppInstalled();
            }
        };
    }
}
