/*
 * Click handler that closes DoctListActivity by calling finish() on it, whichever view was tapped.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class DoctListFinishClickListener implements View.OnClickListener {

    final DoctListActivity activity;

    DoctListFinishClickListener(DoctListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
