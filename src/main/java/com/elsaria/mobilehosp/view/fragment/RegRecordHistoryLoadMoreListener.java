/*
 * Asks for the next history page only while the adapter holds fewer rows than the server total.
 * For example, 20 of 45 bumps pageIndex and reloads, and 45 of 45 does nothing.
 */
package com.elsaria.mobilehosp.view.fragment;

import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;

class RegRecordHistoryLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {

    final RegRecordHistoryFragment fragment;

    RegRecordHistoryLoadMoreListener(RegRecordHistoryFragment fragment) {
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
