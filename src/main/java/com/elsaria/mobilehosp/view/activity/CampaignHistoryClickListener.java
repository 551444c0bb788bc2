/*
 * Opens the campaign history screen on click, building the intent from the campaign activity's
 * activity field as its context.
 */
package com.elsaria.mobilehosp.view.activity;

import android.content.Intent;
import android.view.View;

class CampaignHistoryClickListener implements View.OnClickListener {

    final CampaignYZActivity activity;

    CampaignHistoryClickListener(CampaignYZActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The intent takes its context from the outer activity's activity field, while the launch
        // itself goes through the outer activity.
        Intent intent = new Intent(activity.activity, CampaignYZHistoryActivity.class);
        activity.startActivity(intent);
    }
}
