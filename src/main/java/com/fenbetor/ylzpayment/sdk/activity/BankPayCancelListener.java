/*
 * Click handler that passes the tap to the activity's onFinishFlow.
 */
package com.fenbetor.ylzpayment.sdk.activity;

import android.view.View;

class BankPayCancelListener implements View.OnClickListener {
    final BankPayActivity activity;

    BankPayCancelListener(BankPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onFinishFlow();
    }
}
