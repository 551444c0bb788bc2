/*
 * Toolbar back-button handler: MedTraceDetailActivity passes itself in, and a click finishes that
 * activity.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

/**
 * Closes MedTraceDetailActivity without returning a result.
 */
class MedTraceDetailCloseListener implements View.OnClickListener {
    final MedTraceDetailActivity activity;

    MedTraceDetailCloseListener(MedTraceDetailActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
