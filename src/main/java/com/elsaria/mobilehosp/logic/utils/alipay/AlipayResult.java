/*
 * Copies the resultStatus, result and memo entries of a raw payment result map into fields and
 * ignores other keys, so callers can read the status and log the whole result.
 */
package com.elsaria.mobilehosp.logic.utils.alipay;

import android.text.TextUtils;

import java.util.Map;

public class AlipayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public AlipayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null, and so does any missing key, since keys are
        // matched exactly.
        if (rawResult == null) return;
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        return "ALiPayResult{" +
                "resultStatus='" + resultStatus + '\'' +
                ", result='" + result + '\'' +
                ", memo='" + memo + '\'' +
                '}';
    }
}
