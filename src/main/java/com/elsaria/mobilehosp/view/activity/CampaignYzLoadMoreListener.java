/*
 * Loads the next history page on CampaignYZHistoryActivity when the list reaches its end, but only
 * while the adapter holds fewer rows than recordCount.
 */
package com.elsaria.mobilehosp.view.activity;

import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;

/**
 * 分页加载
 */
class CampaignYzLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {

    final CampaignYZHistoryActivity activity;

    CampaignYzLoadMoreListener(CampaignYZHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (activity.adapter.getCount() < activity.recordCount) {
            activity.pageIndex += 1;
            activity.loadHistory();
        }
    }
}
