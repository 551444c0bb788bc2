/*
 * Loads the next page of doctor comments when the list asks for more, but only while fewer
 * comments are shown than the server's total.
 */
package com.elsaria.mobilehosp.view.fragment.onlineclinic;

import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;

class LoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
    private final OnlineClinicDoctFragment fragment;
    
    LoadMoreListener(OnlineClinicDoctFragment fragment) {
        this.fragment = fragment;
    }
    
    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // For example, with 10 comments shown and a total of 25, pageIndex goes up and a load
        // starts. With 25 of 25 shown, nothing is requested.
        if (fragment.commentAdapter.getCount() < fragment.pageOffset) {
            fragment.pageIndex++;
            fragment.loadComments();
        }
    }
}
