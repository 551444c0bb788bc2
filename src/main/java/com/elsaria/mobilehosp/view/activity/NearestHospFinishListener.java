/*
 * Click handler that closes NearestHospActivity by finishing it; nothing is saved or returned to
 * the caller here.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class NearestHospFinishListener implements View.OnClickListener {
    final NearestHospActivity activity;

    NearestHospFinishListener(NearestHospActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
