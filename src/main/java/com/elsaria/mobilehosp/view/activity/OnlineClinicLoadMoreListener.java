/*
 * Loads the next history page when the list reaches its end and fewer items are shown than the
 * activity's itemCount.
 */
package com.elsaria.mobilehosp.view.activity;

import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;

class OnlineClinicLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
    final OnlineClinicHistoryActivity activity;

    OnlineClinicLoadMoreListener(OnlineClinicHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        int listCount = activity.adapter.getCount();
        // With 20 items shown and itemCount 25, pageIndex moves from 2 to 3 and another page is
        // requested. At 25 of 25 nothing happens.
        if (listCount < activity.itemCount) {
            activity.pageIndex++;
            activity.loadHistory();
        }
    }
}
