/*
 * On a load-more request it advances the fragment's page index. It fetches the next page only
 * while fewer rows are shown than pageStart, the record value saved by DoctListCallback.
 */
package com.elsaria.mobilehosp.view.fragment;

import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;

class LoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
    final DoctListFragment doctListFragment;

    LoadMoreListener(DoctListFragment fragment) {
        doctListFragment = fragment;
    }

    @Override
    public void onLoadMore() {
        doctListFragment.pageIndex++;
        if (doctListFragment.adapter.getCount() < doctListFragment.pageStart) {
            doctListFragment.loadMoreDoctors();
        }
    }
}
