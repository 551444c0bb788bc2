/*
 * Click handler that closes the RechargeRecordDtlActivity it was given by calling finish,
 * regardless of which view was clicked.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class RechargeDtlFinishListener implements View.OnClickListener{
    final RechargeRecordDtlActivity activity;

    RechargeDtlFinishListener(RechargeRecordDtlActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
