package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Alipay's PayTask (the Alipay SDK is not served). There is no Alipay here to take a
 * payment, so payV2 answers unpaid: resultStatus "6001", the user left the payment. Only a test's
 * own call to answer(...) changes that answer.
 */
public class PayTask {
    private static volatile String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** For tests: the resultStatus that later payV2 calls answer ("9000" is paid). */
    public static void answer(String status) {
        resultStatus = status;
    }

    /** Takes the server's order string and answers as Alipay does: resultStatus and result. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        // isShowPayLoading is ignored here; Alipay shows a loading view.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("result", "");
        return result;
    }
}
