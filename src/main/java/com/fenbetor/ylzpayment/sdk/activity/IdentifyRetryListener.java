/*
 * Click handler that calls sendVerifyCode on the IdentifyActivity it was given, once for each tap.
 */
package com.fenbetor.ylzpayment.sdk.activity;

import android.view.View;

class IdentifyRetryListener implements View.OnClickListener {
    final IdentifyActivity activity;

    IdentifyRetryListener(IdentifyActivity identifyActivity) {
        this.activity = identifyActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.sendVerifyCode();
    }
}
