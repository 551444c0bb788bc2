/*
 * Loads the next campaign page when the list reaches its end, but only while the adapter holds
 * fewer rows than the stored totalCount.
 */
package com.elsaria.mobilehosp.view.activity;

import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;

class CampaignLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {

    final CampaignYZActivity activity;

    CampaignLoadMoreListener(CampaignYZActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (activity.adapter.getCount() < activity.totalCount) {
            // The page number is raised before loading so that loadCampaignList asks for the
            // following page.
            activity.pageIndex++;
            activity.loadCampaignList();
        }
    }
}
