/*
 * Starts a WeChat payment by showing a non-cancellable progress dialog and filling a PayReq with a
 * fresh nonce, the current time in seconds and the amount in fen. The request then goes to the
 * app-wide WeChat API. The dialog stays in a static field that pay never dismisses, and getDialog
 * returns it.
 */
package com.syderix.sportunion.pay_bywechat;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;

import com.syderix.sportunion.base.App;
import com.syderix.sportunion.widgets.CustomProgressDialog;
import com.tencent.mm.sdk.openapi.PayReq;

import java.math.BigDecimal;
import java.util.UUID;

/**
 * 微信支付：把订单（金额换成分）交给微信，结果由 wxapi.WXPayEntryActivity 写入
 * UserManager 的 WXPayResultInfoMap，PayActivity 回到前台时显示
 */
public class WXPayUtils {

	private static Dialog dialog;

	public static Dialog getDialog() {
		return dialog;
	}

	public static void pay(Activity activity, Handler handler, String subject, String body, String totalFeeYuan,
			String outTradeNo) {
		dialog = CustomProgressDialog.createDialog(activity);
		dialog.show();
		PayReq req = new PayReq();
		req.appId = "YOUR_WEIXIN_APP_ID";
		req.prepayId = outTradeNo;
		// A random UUID without its dashes: 32 hex characters.
		req.nonceStr = UUID.randomUUID().toString().replace("-", "");
		req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		req.packageValue = "Sign=WXPay";
		req.transaction = toFen(totalFeeYuan) + ":" + subject;
		App.getWXApi().sendReq(req);
	}

	/** 元转分，如 "230.5" 得 "23050" */
	static String toFen(String yuan) {
		// Shifts two places and rounds half up, so "0.015" becomes 1.5 and then "2", and "12.344"
		// gives "1234"; a non-numeric string throws NumberFormatException.
		return new BigDecimal(yuan).movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
	}
}
