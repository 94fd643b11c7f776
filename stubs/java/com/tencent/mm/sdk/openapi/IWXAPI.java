/* Stand-in for the WeChat Open SDK (a sign-in and payment service): no WeChat here. */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {

    boolean registerApp(String appId);
}
