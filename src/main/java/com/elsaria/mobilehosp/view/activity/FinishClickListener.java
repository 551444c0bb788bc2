/*
 * Click handler that closes the registered-record screen by calling finish on it.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final RegisteredRecordActivity activity;
    FinishClickListener(RegisteredRecordActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
