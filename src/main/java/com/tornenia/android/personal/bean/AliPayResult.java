/*
 * Copies the two entries it needs out of the raw result map. A null map leaves both fields null,
 * and so does a map that lacks either key.
 */
package com.tornenia.android.personal.bean;

import java.util.Map;

/**
 * The map PayTask.payV2 returns: resultStatus ("9000" when paid) and result.
 */
public class AliPayResult {
    private String resultStatus;
    private String result;

    public AliPayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
