/*
 * Stand-in for the Alipay SDK (a payment service): no Alipay here, so every payment answers
 * "cancelled" (resultStatus 6001). Only a test's own call to answerPaid makes it answer paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static volatile boolean paid;
    private static volatile String lastOrder;

    /**
     * The activity is ignored here; the Alipay SDK uses it to open its payment screen.
     */
    public PayTask(Activity activity) {
    }

    /** For tests only: whether the next payments succeed. */
    public static void answerPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    /** For tests only: the order info of the last payment asked for. */
    public static String lastOrder() {
        return lastOrder;
    }

    /** Returns the raw result: resultStatus={..};memo={..};result={..}. */
    public String pay(String orderInfo, boolean showLoading) {
        lastOrder = orderInfo;
        return paid
                ? "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}"
                : "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
