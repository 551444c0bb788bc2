/*
 * Loads the next report page for the list that pageOffset marks on QuertReportMzActivity: 0 for
 * the lis list, 1 for the pacs list.
 */
package com.elsaria.mobilehosp.view.activity;

import com.elsaria.mobilehosp.view.ui.loadmore.LoadMoreListView;

/**
 * 分页加载
 */
class ReportLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {

    final QuertReportMzActivity activity;

    ReportLoadMoreListener(QuertReportMzActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        switch (activity.pageOffset) {
            case 0:
                // lisOffset acts as the total count. With 20 of 35 rows shown, page 2 is loaded;
                // with 35 of 35, nothing is loaded.
                if (activity.lisAdapter.getCount() < activity.lisOffset) {
                    // 如果还可以加载，加载下一页
                    activity.lisPageIndex += 1;
                    activity.loadLisReports();
                }
                break;
            case 1:
                if (activity.pacsAdapter.getCount() < activity.pacsOffset) {
                    // 如果还可以加载，加载下一页
                    activity.pacsPageIndex += 1;
                    activity.loadPacsReports();
                }
                break;
            // Any other offset loads nothing.
            default:
                break;
        }
    }
}
