/*
 * Requests the next recharge-record page on a load-more event, advancing pageIndex only while the
 * adapter shows fewer items than totalCount; once that total is reached, further events do
 * nothing.
 */
package com.elsaria.mobilehosp.view.activity;

import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;

class RechargeRecordLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
    final RechargeRecordActivity activity;

    RechargeRecordLoadMoreListener(RechargeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (activity.adapter.getCount() < activity.totalCount) {
            activity.pageIndex++;
            activity.loadRecords();
        }
    }
}
