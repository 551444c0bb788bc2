/*
 * Triggers the next DisOutPrstrFragment page at the list's end, but only while the adapter count
 * is still below the server's totalCount.
 */
package com.elsaria.mobilehosp.view.fragment.medtracedetail;

import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;

class DisOutPrstrLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
    final DisOutPrstrFragment fragment;

    DisOutPrstrLoadMoreListener(DisOutPrstrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (fragment.adapter.getCount() < fragment.totalCount) {
            fragment.pageIndex++;
            fragment.loadData();
        }
    }
}
