/*
 * Ends the pay-type flow without setting a result, so the caller gets RESULT_CANCELED unless a
 * result was set earlier.
 */
package com.fenbetor.ylzpayment.sdk.activity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final ChangePayTypeActivity activity;

    CloseClickListener(ChangePayTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onFinishFlow();
    }
}
