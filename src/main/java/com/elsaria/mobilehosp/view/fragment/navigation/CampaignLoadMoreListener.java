/*
 * Loads the next campaign page when the list reaches its end, using the page index and total count
 * held on CampaignCenterFragment.
 */
package com.elsaria.mobilehosp.view.fragment.navigation;

import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;

class CampaignLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
    final CampaignCenterFragment fragment;

    CampaignLoadMoreListener(CampaignCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // 还有未加载的数据时才加载下一页
        if (this.fragment.adapter.getCount() < this.fragment.totalCount) {
            CampaignCenterFragment campaignCenterFragment = this.fragment;
            // The index is raised before loading so loadCampaignList fetches the new page; with 20
            // of 45 rows shown it loads again, at 45 of 45 it stops.
            campaignCenterFragment.pageIndex++;
            this.fragment.loadCampaignList();
        }
    }
}
