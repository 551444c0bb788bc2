/*
 * Load-more handler for PrstrInfoListFragment. It either shows the no-more-data footer or requests
 * the next page.
 */
package com.elsaria.mobilehosp.view.fragment;

import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreExpandableListView;

class PrstrInfoLoadMoreListener implements LoadMoreExpandableListView.LoadMoreListener {

    final PrstrInfoListFragment fragment;

    PrstrInfoLoadMoreListener(PrstrInfoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // Loading stops once the loaded rows reach totalRecord, for example 20 of 20. Otherwise
        // pageIndex is raised before the call, from 2 to 3 say, and the same status and date range
        // are kept.
        if (fragment.prstrList.size() >= fragment.totalRecord) {
            fragment.listViewPrstrInfo.showNoMoreData();
        } else {
            fragment.loadPrstrList(fragment.status, fragment.startDate, fragment.endDate, ++fragment.pageIndex, fragment.pageSize);
        }
    }
}
