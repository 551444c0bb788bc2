/*
 * Load-more handler for the pacs report list: while pacsAdapter holds fewer rows than pacsOffset,
 * it raises pacsPageIndex by one and calls loadPacsReports; for example, 10 rows against 30 loads
 * more.
 */
package com.elsaria.mobilehosp.view.activity;

import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;

class QueryReportPacsLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {

    final QueryReportZyActivity activity;

    QueryReportPacsLoadMoreListener(QueryReportZyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (activity.pacsAdapter.getCount() < activity.pacsOffset) {
            activity.pacsPageIndex = activity.pacsPageIndex + 1;
            activity.loadPacsReports();
        }
    }
}
