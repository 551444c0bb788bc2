/*
 * Finishes MedHelperActivity when its back control is clicked, returning to the screen beneath it.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

/**
 * 返回
 */
class MedHelperFinishClickListener implements View.OnClickListener {
    final MedHelperActivity activity;

    MedHelperFinishClickListener(MedHelperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
