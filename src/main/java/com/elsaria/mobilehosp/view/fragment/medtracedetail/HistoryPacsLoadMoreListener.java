/*
 * Raises HistoryPacsFragment's pageIndex and reloads at the list's end. The test is count <=
 * total, so equal counts such as 14 and 14 still send a request.
 */
package com.elsaria.mobilehosp.view.fragment.medtracedetail;

import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;

class HistoryPacsLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
    final HistoryPacsFragment fragment;

    HistoryPacsLoadMoreListener(HistoryPacsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (fragment.adapter.getCount() <= fragment.total) {
            fragment.pageIndex++;
            fragment.loadPacsList();
        }
    }
}
