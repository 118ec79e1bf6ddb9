/*
 * Wraps the result map returned by Alipay's payV2, reading only its resultStatus and result
 * entries as strings.
 */
package com.alnovia.application.pay;

import java.util.Map;

/**
 * The map returned by Alipay's PayTask.payV2.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null instead of throwing, so getResultStatus then returns
        // null rather than "9000".
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    /** "9000" means the payment succeeded. */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
