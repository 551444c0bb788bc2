package com.elsaria.mobilehosp.view.activity;

import android.view.View;

/**
 * 点击关闭本窗口
 */
class CloseClickListener4 implements View.OnClickListener {

    final CampaignYZHistoryActivity activity;

    CloseClickListener4(CampaignYZHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
