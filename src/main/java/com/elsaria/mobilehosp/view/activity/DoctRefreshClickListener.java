/*
 * Asks DoctListActivity's pager adapter to refresh the page at tabPosition, which
 * DoctTabSelectedListener keeps current.
 */
package com.elsaria.mobilehosp.view.activity;

import android.view.View;

/**
 * 刷新数据
 */
class DoctRefreshClickListener implements View.OnClickListener {

    final DoctListActivity activity;

    DoctRefreshClickListener(DoctListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pagerAdapter.refresh(activity.tabPosition);
    }
}
