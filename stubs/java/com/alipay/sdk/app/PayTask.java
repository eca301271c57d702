// Stands in for the Alipay SDK's PayTask: no Alipay app here, so a payment answers "user cancelled" unless a test has set answersPaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Set only by a test: the next payments answer paid (9000). */
    public static boolean answersPaid = false;
    /** The last order string given to payV2. */
    public static String lastOrderInfo;

    public final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns at once and shows no payment page, unlike the Alipay SDK's payV2, which blocks while
     * the Alipay app or a web checkout runs.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        lastOrderInfo = orderInfo;
        Map<String, String> result = new HashMap<>();
        if (answersPaid) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", orderInfo);
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
            result.put("result", "");
        }
        return result;
    }
}
