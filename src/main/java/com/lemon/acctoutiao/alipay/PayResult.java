package com.lemon.acctoutiao.alipay;

import java.util.Map;

/**
 * The answer of PayTask.payV2: "resultStatus" is "9000" when the order is paid; other codes
 * (6001 cancelled, 4000 failed, ...) leave it unpaid.
 */
public class PayResult {

    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
