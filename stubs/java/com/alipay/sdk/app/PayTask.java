/*
 * Stand-in for the Alipay SDK's PayTask (not served; the Alipay app is absent). Billing: payV2 answers
 * unpaid (resultStatus "6001", cancelled) unless a test's own call to answerPaid(true) makes it pay
 * ("9000").
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** For tests only: whether the following payments succeed. */
    public static void answerPaid(boolean pay) {
        paid = pay;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", paid ? "" : "用户中途取消");
        return result;
    }
}
