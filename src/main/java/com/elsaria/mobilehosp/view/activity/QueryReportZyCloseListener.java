/*
 * Closes the inpatient report screen when the attached view is clicked.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class QueryReportZyCloseListener implements View.OnClickListener {

    final QueryReportZyActivity activity;

    QueryReportZyCloseListener(QueryReportZyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // finish() ends this activity and returns to the previous screen.
        activity.finish();
    }
}
