/* Stand-in for the WeChat Open SDK (a sign-in and payment service): no WeChat here. */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {

    boolean registerApp(String appId);

    /** Sends a request; WeChat answers the app's &lt;package&gt;.wxapi entry activity. */
    boolean sendReq(BaseReq req);

    /** Hands the answer in an intent to the handler. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
