/* Stand-in for the WeChat Open SDK: WeChat's answer (errCode 0 ok, -1 failed, -2 cancelled). */
package com.tencent.mm.sdk.openapi;

public class BaseResp {

    public int errCode;
    public String errStr;
}
