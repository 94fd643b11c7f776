/*
 * Starts an Alipay payment: builds the quoted order string, runs the SDK's PayTask on a new
 * thread, and posts the raw result string to the caller's handler as message what=1, which
 * PayResult can parse.
 */
package com.syderix.sportunion.module.stadium.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.syderix.sportunion.net.Api;

/**
 * 支付宝支付：拼订单信息交给支付宝 SDK，结果原样（what=1）发给 handler
 */
public class AlipayUtils {

	public static final int SDK_PAY_FLAG = 1;

	public static void pay(final Activity activity, final Handler handler, String subject, String body,
			String totalFee, String outTradeNo) {
		final String orderInfo = getOrderInfo(subject, body, totalFee, outTradeNo);
		// PayTask.pay blocks until the payment finishes, so it runs off the calling thread; the
		// handler delivers the result back on its own looper.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result = new PayTask(activity).pay(orderInfo, true);
				Message msg = Message.obtain();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				handler.sendMessage(msg);
			}
		}).start();
	}

	/** 商户号、签名由服务端提供；这里只拼订单本身 */
	static String getOrderInfo(String subject, String body, String price, String outTradeNo) {
		// Each value is wrapped in double quotes and joined with &, as in
		// out_trade_no="A1"&subject="..."; values are inserted as given.
		return "out_trade_no=\"" + outTradeNo + "\""
				+ "&subject=\"" + subject + "\""
				+ "&body=\"" + body + "\""
				+ "&total_fee=\"" + price + "\""
				+ "&notify_url=\"" + Api.PAY_BY_STADIUM + "\""
				+ "&service=\"mobile.securitypay.pay\""
				+ "&payment_type=\"1\""
				+ "&_input_charset=\"utf-8\""
				+ "&it_b_pay=\"30m\"";
	}
}
