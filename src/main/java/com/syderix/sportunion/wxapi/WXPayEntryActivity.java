/*
 * Receives the WeChat payment result intent, lets the app-wide WeChat API dispatch it to this
 * handler, then finishes at once. onResp builds a new map holding the raw error code as status and
 * a Chinese message as text, and hands it to UserManager.
 */
package com.syderix.sportunion.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.syderix.sportunion.base.App;
import com.syderix.sportunion.manager.UserManager;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信支付结果：写入 UserManager 的 WXPayResultInfoMap（status、text）后结束
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.getWXApi().handleIntent(getIntent(), this);
		finish();
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Map<String, String> result = new HashMap<String, String>();
		result.put("status", String.valueOf(resp.errCode));
		// Per the WeChat SDK, code 0 is success and -2 is a user cancel; every other code reads as
		// failure.
		result.put("text", resp.errCode == 0 ? "支付成功" : resp.errCode == -2 ? "用户取消支付" : "支付失败");
		UserManager.getInstance().setWXPayResultInfoMap(result);
	}
}
