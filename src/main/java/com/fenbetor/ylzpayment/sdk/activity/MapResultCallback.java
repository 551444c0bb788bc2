/*
 * Callback interface that hands a string-keyed map result to its implementer.
 */
package com.fenbetor.ylzpayment.sdk.activity;

import java.util.Map;

public interface MapResultCallback {
    void onMapResult(Map<String, String> map);
}
