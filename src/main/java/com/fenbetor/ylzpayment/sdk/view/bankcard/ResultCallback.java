/*
 * A single-method callback that receives a result as a map from string keys to string values.
 */
package com.fenbetor.ylzpayment.sdk.view.bankcard;

import java.util.Map;

public abstract interface ResultCallback {
    public void onResult(Map<String, String> result);
}
