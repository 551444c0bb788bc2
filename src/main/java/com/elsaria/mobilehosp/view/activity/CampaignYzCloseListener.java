/*
 * Closes the given CampaignYZActivity by calling finish on it when the view this listener is
 * attached to is clicked.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

class CampaignYzCloseListener implements View.OnClickListener {

    final CampaignYZActivity activity;

    CampaignYzCloseListener(CampaignYZActivity campaignYZActivity) {
        this.activity = campaignYZActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
