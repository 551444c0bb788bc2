/*
 * Requests the next page of doctor comments when the list hits its end, as long as the adapter
 * holds fewer comments than the total kept in pageOffset.
 */
package com.elsaria.mobilehosp.view.activity;

import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;

class DoctDetailLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {

    final DoctDetailActivity activity;

    DoctDetailLoadMoreListener(DoctDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (activity.commentAdapter.getCount() < activity.pageOffset) {
            activity.pageIndex++;
            activity.loadComments();
        }
    }
}
