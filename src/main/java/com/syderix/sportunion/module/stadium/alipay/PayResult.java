/*
 * Parses the raw Alipay result string into its resultStatus and result parts; memo and any other
 * part are ignored.
 */
package com.syderix.sportunion.module.stadium.alipay;

/**
 * 支付宝同步返回：resultStatus={..};memo={..};result={..}
 */
public class PayResult {

	private String resultStatus;
	private String result;

	public PayResult(String rawResult) {
		if (rawResult == null) {
			return;
		}
		for (String part : rawResult.split(";")) {
			// resultStatus must be tested first, since it also starts with "result".
			if (part.startsWith("resultStatus")) {
				resultStatus = value(part, "resultStatus");
			} else if (part.startsWith("result")) {
				result = value(part, "result");
			}
		}
	}

	private static String value(String part, String key) {
		String prefix = key + "={";
		// "result={x}" gives "x", and a part without the braces gives ""; a null raw string leaves
		// both fields null.
		return part.startsWith(prefix) && part.endsWith("}") ? part.substring(prefix.length(), part.length() - 1) : "";
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
