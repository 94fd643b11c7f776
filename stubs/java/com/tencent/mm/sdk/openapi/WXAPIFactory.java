/*
 * Stand-in for the WeChat Open SDK (a sign-in and payment service). No WeChat is installed, so a
 * payment is answered at once, to the app's <package>.wxapi.WXPayEntryActivity, as cancelled
 * (errCode -2). Only a test's own call to answerPaid makes it answer paid (errCode 0).
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

public class WXAPIFactory {

    private static volatile boolean paid;

    /** For tests only: whether the next payments succeed. */
    public static void answerPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                Intent answer = new Intent();
                answer.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity");
                answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                answer.putExtra("_wxapi_baseresp_errcode", paid ? 0 : -2);
                context.startActivity(answer);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (!intent.hasExtra("_wxapi_baseresp_errcode")) {
                    return false;
                }
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", -1);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
