/*
 * Forwards a click on the view it is set on to FailureActivity.repay, passing that view through
 * unchanged.
 */
package com.fenbetor.ylzpay.activity;

import android.view.View;

class FailureRepayListener implements View.OnClickListener {
    final FailureActivity activity;

    FailureRepayListener(FailureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.repay(v);
    }
}
