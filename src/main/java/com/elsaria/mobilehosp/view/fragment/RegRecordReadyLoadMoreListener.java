/*
 * Asks for the next pending-booking page only while the adapter holds fewer rows than the server
 * total. For example, 10 of 12 bumps pageIndex and reloads.
 */
package com.elsaria.mobilehosp.view.fragment;

import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;

class RegRecordReadyLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {

    final RegRecordReadyFragment fragment;

    RegRecordReadyLoadMoreListener(RegRecordReadyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (fragment.adapter.getCount() < fragment.offset) {
            fragment.pageIndex++;
            fragment.loadData();
        }
    }
}
