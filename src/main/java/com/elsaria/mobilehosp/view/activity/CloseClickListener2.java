package com.elsaria.mobilehosp.view.activity;

import android.view.View;

/**
 * Closes MedTraceDetailActivity without returning a result.
 */
class CloseClickListener2 implements View.OnClickListener {
    final MedTraceDetailActivity activity;

    CloseClickListener2(MedTraceDetailActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
