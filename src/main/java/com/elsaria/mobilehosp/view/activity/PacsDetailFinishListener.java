/*
 * Back handler for ReportDetailPacsActivity: it keeps the activity passed in and calls finish on
 * it when clicked.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

/**
 * Closes ReportDetailPacsActivity; nothing is saved or returned.
 */
class PacsDetailFinishListener implements View.OnClickListener {
    final ReportDetailPacsActivity activity;

    PacsDetailFinishListener(ReportDetailPacsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
