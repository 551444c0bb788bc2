/*
 * Forwards a click to SuccessActivity.goBack, passing the clicked view; the activity is fixed when
 * the listener is built.
 */
package com.fenbetor.ylzpay.activity;

import android.view.View;

class SuccessBackListener implements View.OnClickListener {
    final SuccessActivity activity;

    SuccessBackListener(SuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goBack(v);
    }
}
