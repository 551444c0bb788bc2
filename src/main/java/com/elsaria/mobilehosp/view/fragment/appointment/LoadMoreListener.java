/*
 * Asks for the next page of reviews when the list reaches its end, but only while fewer rows are
 * loaded than the server's total.
 */
package com.elsaria.mobilehosp.view.fragment.appointment;

import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;

class LoadMoreListener implements LoadMoreListView.OnLoadMoreListener {

    final AppointDoctEvaluateFragment fragment;

    LoadMoreListener(AppointDoctEvaluateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        //加载更多
        if (fragment.adapter.getCount() < fragment.totalCount) {
            fragment.pageIndex++;
            fragment.loadComments();
        }
    }
}
