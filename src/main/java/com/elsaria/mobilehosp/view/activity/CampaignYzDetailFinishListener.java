/*
 * Click listener that finishes the campaign detail activity it was built with, closing that
 * screen.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

/**
 * Closes the campaign detail screen on click.
 */
class CampaignYzDetailFinishListener implements View.OnClickListener {

    final CampaignYZDetailActivity activity;

    CampaignYzDetailFinishListener(CampaignYZDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
