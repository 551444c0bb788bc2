/*
 * Base activity with an empty onFinishFlow hook for subclasses to override.
 */
package com.fenbetor.ylzpayment.sdk.activity;

import android.app.Activity;

public class YlzActivity extends Activity {
    public void onFinishFlow() {
    }
}
