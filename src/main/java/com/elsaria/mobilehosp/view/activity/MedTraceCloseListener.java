/*
 * Click listener that finishes MedTraceActivity, which closes that screen.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class MedTraceCloseListener implements View.OnClickListener{

    final MedTraceActivity activity;

    MedTraceCloseListener(MedTraceActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
