/* Stand-in for the WeChat Open SDK: receives WeChat's answers. */
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
