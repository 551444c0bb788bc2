/*
 * Click listener that finishes the campaign history activity it was built with, closing that
 * screen.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

/**
 * 点击关闭本窗口
 */
class CampaignYzHistoryCloseListener implements View.OnClickListener {

    final CampaignYZHistoryActivity activity;

    CampaignYzHistoryCloseListener(CampaignYZHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
