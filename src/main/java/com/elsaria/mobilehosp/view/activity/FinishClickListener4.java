package com.elsaria.mobilehosp.view.activity;

import android.view.View;

/**
 * Closes the campaign detail screen on click.
 */
class FinishClickListener4 implements View.OnClickListener {

    final CampaignYZDetailActivity activity;

    FinishClickListener4(CampaignYZDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
