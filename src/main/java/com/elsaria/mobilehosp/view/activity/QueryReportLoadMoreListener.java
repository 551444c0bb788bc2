/*
 * Asks for the next page of lab reports for QueryReportZyActivity only while its adapter holds
 * fewer rows than lisOffset. Once the adapter reaches lisOffset, scrolling to the end loads
 * nothing more.
 */
package com.elsaria.mobilehosp.view.activity;

import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;

class QueryReportLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
    final QueryReportZyActivity activity;

    QueryReportLoadMoreListener(QueryReportZyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (activity.lisAdapter.getCount() < activity.lisOffset) {
            activity.lisPageIndex++;
            activity.loadLisReports();
        }
    }
}
