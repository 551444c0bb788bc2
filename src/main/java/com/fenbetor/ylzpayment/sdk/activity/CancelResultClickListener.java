/*
 * Finishes the pay-type flow with RESULT_OK but no data intent, unlike a confirmed card selection,
 * which attaches a bundle.
 */
package com.fenbetor.ylzpayment.sdk.activity;

import android.app.Activity;
import android.view.View;

class CancelResultClickListener implements View.OnClickListener {
    final ChangePayTypeActivity activity;

    CancelResultClickListener(ChangePayTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK);
        activity.onFinishFlow();
    }
}
