/*
 * Forwards a click on the view it is set on to FailureActivity.goBack, passing that view through
 * unchanged.
 */
package com.fenbetor.ylzpay.activity;

import android.view.View;

class FailureBackListener implements View.OnClickListener {
    final FailureActivity activity;

    FailureBackListener(FailureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goBack(v);
    }
}
