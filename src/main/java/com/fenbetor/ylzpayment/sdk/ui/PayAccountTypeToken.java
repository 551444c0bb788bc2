/*
 * A Gson TypeToken subclass that keeps the Map<String, String> type at runtime, so JSON objects
 * can be parsed into string maps.
 */
package com.fenbetor.ylzpayment.sdk.ui;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class PayAccountTypeToken extends TypeToken<Map<String, String>> {
    final PayActivity activity;

    PayAccountTypeToken(PayActivity activity) {
        super();
        this.activity = activity;
    }
}
