// Stand-in for com.tencent.mm.opensdk.openapi.IWXAPI (WeChat SDK, not served): the app's handle
// on the WeChat app.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(SendAuth.Req req);
}
