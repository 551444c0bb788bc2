/*
 * A Gson TypeToken subclass that keeps the Map<String, String> type at runtime, so JSON objects
 * can be parsed into string maps.
 */
package com.fenbetor.ylzpayment.sdk.ui;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class BindAccountTypeToken extends TypeToken<Map<String, String>> {
    final BindActivity activity;

    BindAccountTypeToken(BindActivity activity) {
        super();
        this.activity = activity;
    }
}
